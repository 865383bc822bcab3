// Stand-in for the form engine's FormEcodeProcessDto (custom-code process result; value type).
package com.zalmevel.common.form.dto.form.ecode;

public class FormEcodeProcessDto {

    public FormEcodeProcessDto() {
    }
}
