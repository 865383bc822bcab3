// Stand-in for the form engine library's request parameter type FormLayoutConvertParam (value type).
package com.zalmevel.common.form.param.layout.convert;

public class FormLayoutConvertParam {

    public FormLayoutConvertParam() {
    }
}
