// Stand-in for the form engine library's search entity FieldOptionSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;

public class FieldOptionSearchEntity {

    private Integer deleteType;
    private Long fieldId;
    private String keywords;
    private List<String> valueKeys;

    public FieldOptionSearchEntity() {
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public List<String> getValueKeys() {
        return valueKeys;
    }

    public void setValueKeys(List<String> valueKeys) {
        this.valueKeys = valueKeys;
    }
}
