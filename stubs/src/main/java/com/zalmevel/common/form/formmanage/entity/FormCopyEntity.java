// Stand-in for the form engine's cross-module form copy request (value type).
package com.zalmevel.common.form.formmanage.entity;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.Map;

public class FormCopyEntity {
    private Boolean crossModule;
    private Long sourceFormId;
    private ModuleSource sourceModule;
    private String targetFormName;
    private FormType targetFormType;
    private ModuleSource targetModule;
    private Form targetForm;
    private Map<String, Object> customParam;

    public FormCopyEntity() {
    }

    public Boolean getCrossModule() {
        return crossModule;
    }

    public void setCrossModule(Boolean crossModule) {
        this.crossModule = crossModule;
    }

    public Long getSourceFormId() {
        return sourceFormId;
    }

    public void setSourceFormId(Long sourceFormId) {
        this.sourceFormId = sourceFormId;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }

    public String getTargetFormName() {
        return targetFormName;
    }

    public void setTargetFormName(String targetFormName) {
        this.targetFormName = targetFormName;
    }

    public FormType getTargetFormType() {
        return targetFormType;
    }

    public void setTargetFormType(FormType targetFormType) {
        this.targetFormType = targetFormType;
    }

    public ModuleSource getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(ModuleSource targetModule) {
        this.targetModule = targetModule;
    }

    public Form getTargetForm() {
        return targetForm;
    }

    public void setTargetForm(Form targetForm) {
        this.targetForm = targetForm;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
