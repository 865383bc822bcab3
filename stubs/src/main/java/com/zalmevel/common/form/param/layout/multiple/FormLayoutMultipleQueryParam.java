// Stand-in for the form engine library's request parameter type FormLayoutMultipleQueryParam (value type).
package com.zalmevel.common.form.param.layout.multiple;

public class FormLayoutMultipleQueryParam {

    public FormLayoutMultipleQueryParam() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }
}
