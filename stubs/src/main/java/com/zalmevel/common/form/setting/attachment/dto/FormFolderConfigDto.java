// Stand-in for the form engine's FormFolderConfigDto (attachment folder configuration; value type).
package com.zalmevel.common.form.setting.attachment.dto;

public class FormFolderConfigDto {

    public FormFolderConfigDto() {
    }
}
