// Stand-in for the form engine's FormViewAttrDto (view relation settings; value type).
package com.zalmevel.common.form.dto.relate;

public class FormViewAttrDto {

    public FormViewAttrDto() {
    }
}
