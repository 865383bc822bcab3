// Stand-in for the form-engine library's field type descriptor FieldType (value type).
package com.zalmevel.common.form.component.base;

public class FieldType {

    public FieldType() {
    }
}
