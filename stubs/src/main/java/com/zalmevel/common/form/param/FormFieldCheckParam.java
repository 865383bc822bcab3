// Stand-in for the form engine library's request parameter type FormFieldCheckParam (value type).
package com.zalmevel.common.form.param;

public class FormFieldCheckParam {

    public FormFieldCheckParam() {
    }
}
