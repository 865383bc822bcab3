// Stand-in for the form engine library's request parameter type FormLayoutBusinessParam (value type).
package com.zalmevel.common.form.param.layout.business;

public class FormLayoutBusinessParam {

    public FormLayoutBusinessParam() {
    }
}
