// Stand-in for the platform's related field type RelateField (value type).
package com.zalmevel.common.form.metadata;

public class RelateField {

    private Long id;
    private Long fieldId;
    private Long relateFieldId;

    public RelateField() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Long getRelateFieldId() {
        return relateFieldId;
    }

    public void setRelateFieldId(Long relateFieldId) {
        this.relateFieldId = relateFieldId;
    }
}
