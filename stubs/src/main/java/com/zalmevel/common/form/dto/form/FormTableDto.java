// Stand-in for the form engine's FormTableDto (form detail; value type).
package com.zalmevel.common.form.dto.form;

import com.zalmevel.common.form.metadata.Form;

public class FormTableDto {

    private FormConfigDto formConfig;

    public FormTableDto() {
    }

    public FormConfigDto getFormConfig() {
        return formConfig;
    }

    public void setFormConfig(FormConfigDto formConfig) {
        this.formConfig = formConfig;
    }

    private Long id;
    private Long formId;
    private String title;
    private String tableName;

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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    private Form form;

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }
}
