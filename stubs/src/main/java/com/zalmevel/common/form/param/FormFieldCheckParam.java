// Stand-in for the form engine library's request parameter type FormFieldCheckParam (value type).
package com.zalmevel.common.form.param;

public class FormFieldCheckParam {

    public FormFieldCheckParam() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
