// Stand-in for the form engine's FormDataCopyDetailDto (copy-install field detail; value type).
package com.zalmevel.common.form.dto.setting;

public class FormDataCopyDetailDto {

    public FormDataCopyDetailDto() {
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private Boolean copy;

    public Boolean getCopy() {
        return copy;
    }

    public void setCopy(Boolean copy) {
        this.copy = copy;
    }
}
