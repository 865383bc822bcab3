// Stand-in for the form engine's FormLayoutConvertDto (layout conversion request/result; value type).
package com.zalmevel.common.form.dto.layout.convert;

public class FormLayoutConvertDto {

    public FormLayoutConvertDto() {
    }
}
