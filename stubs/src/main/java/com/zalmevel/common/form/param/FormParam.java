// Stand-in for the form engine library's request parameter type FormParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormParam {

    private Boolean cost;
    private Long employeeId;
    private Long formId;
    private Long layoutMultiId;
    private ModuleSource module;
    private Boolean needSimpleData;
    private Long dataId;

    public FormParam() {
    }

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getLayoutMultiId() {
        return layoutMultiId;
    }

    public void setLayoutMultiId(Long layoutMultiId) {
        this.layoutMultiId = layoutMultiId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Boolean getNeedSimpleData() {
        return needSimpleData;
    }

    public void setNeedSimpleData(Boolean needSimpleData) {
        this.needSimpleData = needSimpleData;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    private Long layoutId;

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }
}
