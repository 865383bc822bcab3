// Stand-in for the form engine library's request parameter type FormEcodeParam (value type).
package com.zalmevel.common.form.param.form.ecode;

public class FormEcodeParam {

    private String module;

    public FormEcodeParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
