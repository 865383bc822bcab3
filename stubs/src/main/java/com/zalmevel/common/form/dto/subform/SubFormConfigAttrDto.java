// Stand-in for the form engine's SubFormConfigAttrDto (sub-form configuration; value type).
package com.zalmevel.common.form.dto.subform;

public class SubFormConfigAttrDto {

    public SubFormConfigAttrDto() {
    }
}
