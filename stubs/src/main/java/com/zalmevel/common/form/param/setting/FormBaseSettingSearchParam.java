// Stand-in for the form engine library's request parameter type FormBaseSettingSearchParam (value type).
package com.zalmevel.common.form.param.setting;

public class FormBaseSettingSearchParam {

    private Long formId;
    private String module;

    public FormBaseSettingSearchParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
