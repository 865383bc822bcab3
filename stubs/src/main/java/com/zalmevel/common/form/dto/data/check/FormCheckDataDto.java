// Stand-in for the form engine's FormCheckDataDto (result of a form data check; value type).
package com.zalmevel.common.form.dto.data.check;

public class FormCheckDataDto {

    public FormCheckDataDto() {
    }
}
