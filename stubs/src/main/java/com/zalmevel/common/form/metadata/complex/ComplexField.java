// Stand-in for the platform's complex (combined) field type ComplexField (value type).
package com.zalmevel.common.form.metadata.complex;

public class ComplexField {

    private Long id;
    private Long formId;
    private String title;

    public ComplexField() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
