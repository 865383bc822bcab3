/*
 * Serializable request holder for field option requests, carrying a module source, a list of field
 * options, a free-form map of custom parameters and a form id.
 */
package com.zalmevel.form.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.option.FieldOption;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 字段选项请求参数
 *
 */
public class FieldOptionParams implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized forms compatible while the class shape stays
     * unchanged.
     */
    private static final long serialVersionUID = -7716416628056723266L;

    /**
     * 表单来源
     */
    private ModuleSource module;

    /**
     * 字段选项 传值参数
     */
    private List<FieldOption> fieldOptionList;

    /**
     * 自定义参数
     */
    private Map<String, Object> customParam;

    /**
     * 表单id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formId;

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public List<FieldOption> getFieldOptionList() {
        return fieldOptionList;
    }

    public void setFieldOptionList(List<FieldOption> fieldOptionList) {
        this.fieldOptionList = fieldOptionList;
    }

    /**
     * Returns the map itself, so changes made to it by callers are seen by this object.
     */
    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    /**
     * Jackson writes formId as a JSON string through ToStringSerializer, for example 42L becomes
     * "42".
     */
    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
