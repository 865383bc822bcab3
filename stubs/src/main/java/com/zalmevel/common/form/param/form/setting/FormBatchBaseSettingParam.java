// Stand-in for the form engine library's request parameter type FormBatchBaseSettingParam (value type).
package com.zalmevel.common.form.param.form.setting;

import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;

import java.util.List;

public class FormBatchBaseSettingParam {

    public FormBatchBaseSettingParam() {
    }

    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    private List<Long> formIds;

    public List<Long> getFormIds() {
        return formIds;
    }

    public void setFormIds(List<Long> formIds) {
        this.formIds = formIds;
    }

    private String formName;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    private FormBaseSetting formBaseSetting;

    public FormBaseSetting getFormBaseSetting() {
        return formBaseSetting;
    }

    public void setFormBaseSetting(FormBaseSetting formBaseSetting) {
        this.formBaseSetting = formBaseSetting;
    }

    private FormAttachmentConfig attachmentConfig;

    public FormAttachmentConfig getAttachmentConfig() {
        return attachmentConfig;
    }

    public void setAttachmentConfig(FormAttachmentConfig attachmentConfig) {
        this.attachmentConfig = attachmentConfig;
    }
}
