// Stand-in for the form engine's field encryption configuration (value type).
package com.zalmevel.common.form.fieldmanage.encrypt;

public class FormFieldEncryptConfig {
    private Long fieldId;
    private String module;
    private String mouldCode;

    public FormFieldEncryptConfig() {
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMouldCode() {
        return mouldCode;
    }

    public void setMouldCode(String mouldCode) {
        this.mouldCode = mouldCode;
    }
}
