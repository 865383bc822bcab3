// Stand-in for the form engine library's search entity FormFieldManageSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;
import java.util.Map;

public class FormFieldManageSearchEntity {

    private Long formId;
    private List<Integer> deleteState;
    private String module;
    private Map<String, Object> customParam;

    public FormFieldManageSearchEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Integer> getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(List<Integer> deleteState) {
        this.deleteState = deleteState;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public static class Builder {

        private final FormFieldManageSearchEntity entity = new FormFieldManageSearchEntity();

        public static Builder builder() {
            return new Builder();
        }

        public Builder formId(Long formId) {
            entity.setFormId(formId);
            return this;
        }

        public Builder deleteState(List<Integer> deleteState) {
            entity.setDeleteState(deleteState);
            return this;
        }

        public Builder module(String module) {
            entity.setModule(module);
            return this;
        }

        public Builder customParam(Map<String, Object> customParam) {
            entity.setCustomParam(customParam);
            return this;
        }

        public FormFieldManageSearchEntity build() {
            return entity;
        }
    }
}
