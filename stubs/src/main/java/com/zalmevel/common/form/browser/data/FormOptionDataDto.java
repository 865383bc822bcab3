// Stand-in for the form-engine library type FormOptionDataDto (request for option data; value type, the code only names it).
package com.zalmevel.common.form.browser.data;

import java.util.List;

public class FormOptionDataDto {

    public FormOptionDataDto() {
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private Long templateId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private List<String> valueKeys;

    public List<String> getValueKeys() {
        return valueKeys;
    }

    public void setValueKeys(List<String> valueKeys) {
        this.valueKeys = valueKeys;
    }
}
