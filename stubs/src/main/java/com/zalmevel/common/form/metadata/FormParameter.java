// Stand-in for the platform's form parameter type FormParameter (value type).
package com.zalmevel.common.form.metadata;

public class FormParameter {

    private Long formId;
    private Long dataId;
    private String module;

    public FormParameter() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
