// Stand-in for the platform's per-request form context FormContextParam (value type).
package com.zalmevel.common.form.context;

import java.util.Map;

public class FormContextParam {

    private Long formId;
    private Boolean cost;
    private Map<String, String> costTime;
    private boolean needItemPermission;
    private boolean needOldData;

    public FormContextParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }

    public Map<String, String> getCostTime() {
        return costTime;
    }

    public void setCostTime(Map<String, String> costTime) {
        this.costTime = costTime;
    }

    public boolean isNeedItemPermission() {
        return needItemPermission;
    }

    public void setNeedItemPermission(boolean needItemPermission) {
        this.needItemPermission = needItemPermission;
    }

    public boolean isNeedOldData() {
        return needOldData;
    }

    public void setNeedOldData(boolean needOldData) {
        this.needOldData = needOldData;
    }
}
