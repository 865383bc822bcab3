/*
 * Request holder for form data lookups, carrying a module, a single field id, a list of field ids,
 * a data id, an option id and an employee id, all with plain accessors.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.List;

/**
 * 表单数据
 *
 */
public class FormDataParam {
    /**
     * 模块
     */
    private ModuleSource module;
    /**
     * 关联字段id
     */
    private Long fieldId;

    /**
     * 关系字段ids
     */
    private List<Long> fieldIds;

    /**
     * 数据id
     */
    private Long formDataId;

    /**
     * Held as a String, unlike the other ids in this class, which are Long.
     */
    private String optionId;
    /**
     * 员工id
     */
    private Long employeeId;

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    /**
     * Returns the option id text as set, with no parsing.
     */
    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    /**
     * The id of an employee, null until it is set.
     */
    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }
}
