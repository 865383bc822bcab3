// Stand-in for the form engine's FormInitLayoutMultipleDto (layout set-up for form init; value type).
package com.zalmevel.common.form.dto.form;

public class FormInitLayoutMultipleDto {

    public FormInitLayoutMultipleDto() {
    }
}
