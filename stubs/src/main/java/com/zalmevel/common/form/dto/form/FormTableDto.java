// Stand-in for the form engine's FormTableDto (form detail; value type).
package com.zalmevel.common.form.dto.form;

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
}
