// Stand-in for the form engine's relate data search (value type).
package com.zalmevel.common.form.excel.model;

import java.util.List;

public class SearchRelateEntity {
    public SearchRelateEntity() {
    }

    private Long templateId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    private List<String> names;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
