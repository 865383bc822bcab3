// Stand-in for the form engine's FdLinkage (field linkage; value type).
package com.zalmevel.common.form.setting.fdlinkage.po;

public class FdLinkage {

    private Long id;
    private Long formId;
    private String linkageModule;
    private String linkageName;
    private String linkageType;

    public FdLinkage() {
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

    public String getLinkageModule() {
        return linkageModule;
    }

    public void setLinkageModule(String linkageModule) {
        this.linkageModule = linkageModule;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public String getLinkageType() {
        return linkageType;
    }

    public void setLinkageType(String linkageType) {
        this.linkageType = linkageType;
    }
}
