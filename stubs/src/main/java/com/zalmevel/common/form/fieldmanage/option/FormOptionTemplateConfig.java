// Stand-in for the form engine's option filter template configuration (value type).
package com.zalmevel.common.form.fieldmanage.option;

public class FormOptionTemplateConfig {
    private Long formId;
    private Long fieldId;

    public FormOptionTemplateConfig() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }
}
