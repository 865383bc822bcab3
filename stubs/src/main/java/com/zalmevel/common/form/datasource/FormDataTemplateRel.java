// Stand-in for the form library's link between a data-source template and a form field (value type).
package com.zalmevel.common.form.datasource;

public class FormDataTemplateRel {
    private Long id;
    private Long templateId;
    private Long formId;
    private Long fieldId;

    public FormDataTemplateRel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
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
