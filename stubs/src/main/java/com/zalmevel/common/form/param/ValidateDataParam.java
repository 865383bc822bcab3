// Stand-in for the form engine library's request parameter type ValidateDataParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.data.FormData;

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

    private FormData formData;

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }
}
