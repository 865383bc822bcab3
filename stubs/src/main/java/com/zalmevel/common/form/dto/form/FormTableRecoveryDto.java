// Stand-in for the form engine's FormTableRecoveryDto (form table recovery entry; value type).
package com.zalmevel.common.form.dto.form;

public class FormTableRecoveryDto {

    public FormTableRecoveryDto() {
    }
}
