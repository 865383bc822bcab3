// Stand-in for the form engine library's request parameter type FormConvertParam (value type).
package com.zalmevel.common.form.param.form.convert;

public class FormConvertParam {

    public FormConvertParam() {
    }

    private String module;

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
