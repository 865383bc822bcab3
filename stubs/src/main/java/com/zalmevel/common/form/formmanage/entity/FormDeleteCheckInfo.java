// Stand-in for the form engine's form delete check answer (value type).
package com.zalmevel.common.form.formmanage.entity;

import java.util.List;
import java.util.Map;

public class FormDeleteCheckInfo {
    public FormDeleteCheckInfo() {
    }

    private List<Long> deletableIds;

    public List<Long> getDeletableIds() {
        return deletableIds;
    }

    public void setDeletableIds(List<Long> deletableIds) {
        this.deletableIds = deletableIds;
    }

    private List<Long> missingIds;

    public List<Long> getMissingIds() {
        return missingIds;
    }

    public void setMissingIds(List<Long> missingIds) {
        this.missingIds = missingIds;
    }

    private Map<Long, Integer> dataCounts;

    public Map<Long, Integer> getDataCounts() {
        return dataCounts;
    }

    public void setDataCounts(Map<Long, Integer> dataCounts) {
        this.dataCounts = dataCounts;
    }
}
