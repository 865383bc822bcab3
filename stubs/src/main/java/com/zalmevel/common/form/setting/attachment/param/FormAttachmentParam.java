// Stand-in for the form engine's FormAttachmentParam (attachment setting request; value type with builder).
package com.zalmevel.common.form.setting.attachment.param;

import java.util.Map;

public class FormAttachmentParam {

    private String type;
    private String module;
    private Long formId;
    private Long fieldId;
    private Map<String, Object> customParam;

    public FormAttachmentParam() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public static class Builder {

        private Long formId;

        public Builder() {
        }

        public Builder formId(Long formId) {
            this.formId = formId;
            return this;
        }

        public FormAttachmentParam build() {
            FormAttachmentParam param = new FormAttachmentParam();
            param.setFormId(formId);
            return param;
        }
    }
}
