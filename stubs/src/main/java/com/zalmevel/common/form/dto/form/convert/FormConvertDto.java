// Stand-in for the form engine's FormConvertDto (form conversion request/result; value type).
package com.zalmevel.common.form.dto.form.convert;

public class FormConvertDto {

    public FormConvertDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private String formName;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    private Boolean newForm;

    public Boolean getNewForm() {
        return newForm;
    }

    public void setNewForm(Boolean newForm) {
        this.newForm = newForm;
    }

    private Boolean convertible;

    public Boolean getConvertible() {
        return convertible;
    }

    public void setConvertible(Boolean convertible) {
        this.convertible = convertible;
    }
}
