// Stand-in for the form library's form-to-table-name log record (value type).
package com.zalmevel.common.form.physical.log;

public class FormTableLog {
    private Long id;
    private Long formId;
    private String tableName;

    public FormTableLog() {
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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
