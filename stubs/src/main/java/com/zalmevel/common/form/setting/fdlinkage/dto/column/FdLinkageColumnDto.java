// Stand-in for the form engine's FdLinkageColumnDto (linkage driving-column request; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.column;

public class FdLinkageColumnDto {

    private String module;
    private Long formId;
    private String event;

    public FdLinkageColumnDto() {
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
