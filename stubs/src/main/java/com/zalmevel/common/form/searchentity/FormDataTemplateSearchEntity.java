// Stand-in for the form engine library's search entity FormDataTemplateSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;

public class FormDataTemplateSearchEntity {

    public FormDataTemplateSearchEntity() {
    }

    private Long templateId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    private List<String> valueKeys;

    public List<String> getValueKeys() {
        return valueKeys;
    }

    public void setValueKeys(List<String> valueKeys) {
        this.valueKeys = valueKeys;
    }
}
