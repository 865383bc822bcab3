// Stand-in for the form engine's simplified form data answer of a save (value type).
package com.zalmevel.common.form.data;

import java.util.Map;

public class SimpleFormData {
    private Long id;
    private Long formId;
    private FormDataStatus dataStatus;
    private Map<String, String> costTime;

    public SimpleFormData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public FormDataStatus getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(FormDataStatus dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Map<String, String> getCostTime() {
        return costTime;
    }

    public void setCostTime(Map<String, String> costTime) {
        this.costTime = costTime;
    }

    public static SimpleFormData convertToSimple(FormData formData) {
        SimpleFormData simple = new SimpleFormData();
        simple.setId(formData.getId());
        simple.setFormId(formData.getForm() == null ? null : formData.getForm().getId());
        simple.setDataStatus(formData.getDataStatus());
        simple.setCostTime(formData.getCostTime());
        return simple;
    }
}
