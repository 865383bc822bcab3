// Stand-in for the form engine library's request parameter type FormModuleStyleParam (value type).
package com.zalmevel.common.form.param.layout.style;

public class FormModuleStyleParam {

    public FormModuleStyleParam() {
    }
}
