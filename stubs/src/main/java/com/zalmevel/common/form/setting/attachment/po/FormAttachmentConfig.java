// Stand-in for the form engine's FormAttachmentConfig (attachment configuration; value type).
package com.zalmevel.common.form.setting.attachment.po;

public class FormAttachmentConfig {

    private Long formId;

    public FormAttachmentConfig() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
