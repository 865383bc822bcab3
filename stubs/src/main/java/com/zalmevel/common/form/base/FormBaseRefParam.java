// Stand-in for the platform's form reference parameter FormBaseRefParam (value type with a builder).
package com.zalmevel.common.form.base;

import java.util.Map;

public class FormBaseRefParam {

    private Long formId;
    private String module;
    private Map<String, Object> customParam;

    public FormBaseRefParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public static class Builder {

        private final FormBaseRefParam param = new FormBaseRefParam();

        public Builder() {
        }

        public Builder formId(Long formId) {
            param.setFormId(formId);
            return this;
        }

        public Builder module(String module) {
            param.setModule(module);
            return this;
        }

        public FormBaseRefParam builder() {
            return param;
        }
    }
}
