// Stand-in for the form library's layout designer URL request (value type).
package com.zalmevel.common.form.layout.designer;

public class FormLayoutDesignerParam {
    private String module;

    public FormLayoutDesignerParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
