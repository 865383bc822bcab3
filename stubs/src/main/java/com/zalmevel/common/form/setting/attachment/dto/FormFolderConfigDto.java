// Stand-in for the form engine's FormFolderConfigDto (attachment folder configuration; value type).
package com.zalmevel.common.form.setting.attachment.dto;

public class FormFolderConfigDto {

    public FormFolderConfigDto() {
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private String folderPath;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
