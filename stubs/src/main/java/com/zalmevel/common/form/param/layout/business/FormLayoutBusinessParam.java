// Stand-in for the form engine library's request parameter type FormLayoutBusinessParam (value type).
package com.zalmevel.common.form.param.layout.business;

public class FormLayoutBusinessParam {

    public FormLayoutBusinessParam() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long layoutId;

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }
}
