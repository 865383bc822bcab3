// Stand-in for the form library's form version management query (value type).
package com.zalmevel.common.form.version.manage.param;

public class FormVersionManageParam {
    private String module;
    private Long formId;

    public FormVersionManageParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
