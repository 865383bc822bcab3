// Stand-in for the form engine's FormTableRecoveryDto (form table recovery entry; value type).
package com.zalmevel.common.form.dto.form;

public class FormTableRecoveryDto {

    public FormTableRecoveryDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long subFormId;

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }
}
