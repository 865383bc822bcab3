// Stand-in for the form library's form data import request (value type).
package com.zalmevel.common.form.formdataimport;

import com.zalmevel.common.form.layout.FormLayoutVersion;

public class FormDataImportEntity {
    private Long formId;
    private FormLayoutVersion layout;
    private boolean matchingDimission;

    public FormDataImportEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public FormLayoutVersion getLayout() {
        return layout;
    }

    public void setLayout(FormLayoutVersion layout) {
        this.layout = layout;
    }

    public boolean isMatchingDimission() {
        return matchingDimission;
    }

    public void setMatchingDimission(boolean matchingDimission) {
        this.matchingDimission = matchingDimission;
    }
}
