// Stand-in for the form engine's FormFieldDisplayDto (form field display row; value type).
package com.zalmevel.common.form.dto.field.simple;

public class FormFieldDisplayDto {

    public FormFieldDisplayDto() {
    }
}
