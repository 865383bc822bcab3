// Stand-in for the form engine library's request parameter type TemplateEasyParam (value type).
package com.zalmevel.common.form.param.layout.template;

public class TemplateEasyParam {

    public TemplateEasyParam() {
    }
}
