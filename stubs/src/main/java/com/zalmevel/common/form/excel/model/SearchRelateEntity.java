// Stand-in for the form engine's relate data search (value type).
package com.zalmevel.common.form.excel.model;

import java.util.List;

public class SearchRelateEntity {
    public SearchRelateEntity() {
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private List<String> contents;

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }
}
