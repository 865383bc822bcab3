// Stand-in for the form engine library's request parameter type FormConvertParam (value type).
package com.zalmevel.common.form.param.form.convert;

public class FormConvertParam {

    public FormConvertParam() {
    }
}
