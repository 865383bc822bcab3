// Stand-in for the form library's form field with its physical table and column (value type).
package com.zalmevel.common.form.physical.entity;

import com.zalmevel.common.form.metadata.field.FormField;

public class FormTableField {
    private FormField formField;
    private String columnName;
    private String tempContent;

    public FormTableField() {
    }

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getTempContent() {
        return tempContent;
    }

    public void setTempContent(String tempContent) {
        this.tempContent = tempContent;
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
