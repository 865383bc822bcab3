// Stand-in for the form engine library's search entity FormDataCheckEntity (value type).
package com.zalmevel.common.form.searchentity;

public class FormDataCheckEntity {

    public FormDataCheckEntity() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
