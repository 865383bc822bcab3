// Stand-in for the form engine's field permission item of a form, as an install package configures it (value type).
package com.zalmevel.common.form.formmanage.item.permission;

import java.util.Map;

public class FormItemPermission {
    private Long id;
    private Long formId;
    private String module;
    private Long fieldId;
    private Map<String, Object> config;

    public FormItemPermission() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }
}
