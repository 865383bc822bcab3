// Stand-in for the platform's list statistics parameter ListStatsParam (value type).
package com.zalmevel.common.form.common;

import com.zalmevel.common.form.metadata.field.FormField;
import java.util.List;
import java.util.Map;

public class ListStatsParam {

    private Long formId;
    private List<FormField> fields;
    private List<Map<String, String>> listStats;
    private boolean allOptionReadOnly;

    public ListStatsParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<FormField> getFields() {
        return fields;
    }

    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }

    public List<Map<String, String>> getListStats() {
        return listStats;
    }

    public void setListStats(List<Map<String, String>> listStats) {
        this.listStats = listStats;
    }

    public boolean isAllOptionReadOnly() {
        return allOptionReadOnly;
    }

    public void setAllOptionReadOnly(boolean allOptionReadOnly) {
        this.allOptionReadOnly = allOptionReadOnly;
    }
}
