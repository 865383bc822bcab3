// Stand-in for the form engine library's request parameter type FormLayoutBatchSettingParam (value type).
package com.zalmevel.common.form.param.form.setting;

public class FormLayoutBatchSettingParam {

    private Long formId;

    public FormLayoutBatchSettingParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
