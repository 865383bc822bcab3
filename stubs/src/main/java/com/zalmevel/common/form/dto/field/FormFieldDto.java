// Stand-in for the form engine's FormFieldDto (form field; value type).
package com.zalmevel.common.form.dto.field;

public class FormFieldDto {

    public FormFieldDto() {
    }
}
