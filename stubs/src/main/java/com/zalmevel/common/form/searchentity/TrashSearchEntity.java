// Stand-in for the form engine library's search entity TrashSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;

public class TrashSearchEntity {

    private Long formId;
    private String formName;
    private List<String> sourceForms;

    public TrashSearchEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public List<String> getSourceForms() {
        return sourceForms;
    }

    public void setSourceForms(List<String> sourceForms) {
        this.sourceForms = sourceForms;
    }
}
