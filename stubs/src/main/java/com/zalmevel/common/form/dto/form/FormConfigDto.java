// Stand-in for the form engine's FormConfigDto (form system configuration; value type).
package com.zalmevel.common.form.dto.form;

public class FormConfigDto {

    public FormConfigDto() {
    }
}
