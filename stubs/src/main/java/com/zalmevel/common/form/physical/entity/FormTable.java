// Stand-in for the form library's form table record (main or attached table of a form) (value type).
package com.zalmevel.common.form.physical.entity;

import com.zalmevel.common.form.metadata.Form;

public class FormTable {
    private Long id;
    private Form form;
    private String formName;
    private String tableName;
    private TableType tableType;

    public FormTable() {
    }

    public enum TableType {
        main(0),
        attach(1);

        private final int val;

        TableType(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    private Integer deleteType;

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }
}
