// Stand-in for the form engine's FormConvertDto (form conversion request/result; value type).
package com.zalmevel.common.form.dto.form.convert;

public class FormConvertDto {

    public FormConvertDto() {
    }
}
