/*
 * Adds a form id, a layout template id, a rate key, a sub-detail binding flag, a module source and
 * sheet and row positions to the fields inherited from SubFormInfoParam, giving one serializable
 * bean of import parameters. Every field declared here is a wrapper type that starts null, and the
 * accessors pass values through without checks.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.excel.param.SubFormInfoParam;
import com.zalmevel.common.form.metadata.ModuleSource;

import java.io.Serializable;

public class ImportParam extends SubFormInfoParam implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable across field changes;
     * changing it breaks their deserialization.
     */
    private static final long serialVersionUID = 3446614724323868378L;

    private Long formId;

    private Long layoutId;//布局模板ID

    private String rateKey;

    private Boolean relateField;//子表明细表是否绑定主表

    private ModuleSource module;//所属模块

    /**
     * sheetIndex and rowIndex are Integer wrappers, so null means not supplied, and unboxing
     * either into an int throws NullPointerException when unset.
     */
    private Integer sheetIndex;//excel导入时sheet的下标

    private Integer rowIndex;//标识那一行的index

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public String getRateKey() {
        return rateKey;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public Boolean getRelateField() {
        return relateField;
    }

    public void setRelateField(Boolean relateField) {
        this.relateField = relateField;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    /**
     * desc: 具体到某一行
     */
    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }
}
