// Stand-in for the form engine library's request parameter type FormLayoutMultipleQueryParam (value type).
package com.zalmevel.common.form.param.layout.multiple;

public class FormLayoutMultipleQueryParam {

    public FormLayoutMultipleQueryParam() {
    }
}
