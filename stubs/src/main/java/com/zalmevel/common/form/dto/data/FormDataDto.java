// Stand-in for the form engine's FormDataDto (form data record for the open API; value type).
package com.zalmevel.common.form.dto.data;

public class FormDataDto {

    public FormDataDto() {
    }
}
