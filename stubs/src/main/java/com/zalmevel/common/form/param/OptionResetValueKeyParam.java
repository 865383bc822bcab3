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

    private Long optionId;

    public Long getOptionId() {
        return optionId;
    }

    public void setOptionId(Long optionId) {
        this.optionId = optionId;
    }

    private String valueKey;

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }
}
