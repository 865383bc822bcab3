// Stand-in for the form engine's record of the components a field exists in (value type).
package com.zalmevel.common.form.builder.entity;

import java.util.List;

public class FormFieldExistComps {
    public FormFieldExistComps() {
    }

    private String fieldId;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String componentKey;

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    private List<String> layoutIds;

    public List<String> getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(List<String> layoutIds) {
        this.layoutIds = layoutIds;
    }
}
