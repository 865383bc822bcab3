// Stand-in for the platform's related data table type RelateDataTable (value type).
package com.zalmevel.common.form.metadata;

public class RelateDataTable {

    private Long id;
    private Long formId;
    private String tableName;

    public RelateDataTable() {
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
