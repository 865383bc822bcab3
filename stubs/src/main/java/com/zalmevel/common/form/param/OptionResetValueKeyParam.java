// Stand-in for the form engine library's request parameter type OptionResetValueKeyParam (value type).
package com.zalmevel.common.form.param;

public class OptionResetValueKeyParam {

    private Long templateId;

    public OptionResetValueKeyParam() {
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
