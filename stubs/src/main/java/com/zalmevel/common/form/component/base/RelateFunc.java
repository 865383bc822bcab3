// Stand-in for the form-engine library's linkage function type RelateFunc (value type).
package com.zalmevel.common.form.component.base;

public class RelateFunc {

    private String fieldId;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }
}
