// Stand-in for the form library's system configuration query parameter (value type with builder).
package com.zalmevel.common.form.formsystemconfig;

import java.util.Map;

public class FormSystemConfigParam {
    private Long formId;
    private Map<String, Object> customParam;

    public FormSystemConfigParam() {
    }

    public static class Builder {
        private final FormSystemConfigParam param = new FormSystemConfigParam();

        public static Builder builder() {
            return new Builder();
        }

        public Builder formId(Long formId) {
            param.setFormId(formId);
            return this;
        }

        public Builder customParam(Map<String, Object> customParam) {
            param.setCustomParam(customParam);
            return this;
        }

        public FormSystemConfigParam build() {
            return param;
        }
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
