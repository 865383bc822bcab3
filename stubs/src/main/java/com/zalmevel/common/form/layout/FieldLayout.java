// Stand-in for the form library's per-field layout record (value type).
package com.zalmevel.common.form.layout;

public class FieldLayout {
    private Long id;
    private Long fieldId;
    private String layoutDetail;

    public FieldLayout() {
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

    public String getLayoutDetail() {
        return layoutDetail;
    }

    public void setLayoutDetail(String layoutDetail) {
        this.layoutDetail = layoutDetail;
    }
}
