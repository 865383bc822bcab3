// Stand-in for the form engine's FormDataRelateAttrDto (data relation settings; value type).
package com.zalmevel.common.form.dto.relate;

public class FormDataRelateAttrDto {

    public FormDataRelateAttrDto() {
    }
}
