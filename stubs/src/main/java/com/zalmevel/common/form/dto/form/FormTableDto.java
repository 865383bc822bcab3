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

    private Form form;

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }
}
