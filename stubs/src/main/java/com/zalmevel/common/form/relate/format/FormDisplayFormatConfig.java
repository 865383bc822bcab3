// Stand-in for the form library's display format configuration record (value type).
package com.zalmevel.common.form.relate.format;

public class FormDisplayFormatConfig {
    private Long id;
    private Long formId;
    private Long fieldId;
    private String formatConfig;

    public FormDisplayFormatConfig() {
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

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getFormatConfig() {
        return formatConfig;
    }

    public void setFormatConfig(String formatConfig) {
        this.formatConfig = formatConfig;
    }
}
