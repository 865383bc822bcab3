// Stand-in for the form engine library's request parameter type ValidateDataParam (value type).
package com.zalmevel.common.form.param;

public class ValidateDataParam {

    private String module;

    public ValidateDataParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
