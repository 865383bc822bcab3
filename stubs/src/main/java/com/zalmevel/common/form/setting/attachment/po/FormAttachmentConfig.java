// Stand-in for the form engine's FormAttachmentConfig (attachment configuration; value type).
package com.zalmevel.common.form.setting.attachment.po;

import java.util.List;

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

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private String folderRule;

    public String getFolderRule() {
        return folderRule;
    }

    public void setFolderRule(String folderRule) {
        this.folderRule = folderRule;
    }

    private List<FormAttachmentConfig> configs;

    public List<FormAttachmentConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<FormAttachmentConfig> configs) {
        this.configs = configs;
    }
}
