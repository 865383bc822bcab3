// Stand-in for the platform's related object type RelateObject (value type).
package com.zalmevel.common.form.metadata;

public class RelateObject {

    private Long id;
    private Long formId;
    private String module;

    public RelateObject() {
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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
