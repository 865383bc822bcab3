// Stand-in for the form-engine library's enum of data sources a field can draw from, DataSourceSelectOptions.
package com.zalmevel.common.form.component.base;

/** Each source is one of the service's pickers, named by its browser module and type. */
public enum DataSourceSelectOptions {

    FORM("form", "表单", "form", "form_form"),
    FORM_FIELD("formField", "表单字段", "form", "form_formField"),
    FIELD_OPTION("fieldOption", "字段选项", "form", "formField_option"),
    FORM_TABLE("formTable", "物理表", "form", "form_table");

    private final String code;

    private final String description;

    private final String module;

    private final String type;

    DataSourceSelectOptions(String code, String description, String module, String type) {
        this.code = code;
        this.description = description;
        this.module = module;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }
}
