// Stand-in for the form engine's FieldPermissionConvertDto (field permission conversion result; value type).
package com.zalmevel.common.form.dto.field.permission;

public class FieldPermissionConvertDto {

    public FieldPermissionConvertDto() {
    }
}
