// Stand-in for the form engine's FormDataCopyDetailDto (copy-install field detail; value type).
package com.zalmevel.common.form.dto.setting;

public class FormDataCopyDetailDto {

    public FormDataCopyDetailDto() {
    }
}
