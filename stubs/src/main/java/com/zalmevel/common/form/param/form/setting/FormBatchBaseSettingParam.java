// Stand-in for the form engine library's request parameter type FormBatchBaseSettingParam (value type).
package com.zalmevel.common.form.param.form.setting;

public class FormBatchBaseSettingParam {

    public FormBatchBaseSettingParam() {
    }
}
