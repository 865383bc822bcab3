// Stand-in for the form engine's form copy request (value type).
package com.zalmevel.common.form.formmanage.entity;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;

public class FormCopyParamEntity {
    private Long formId;
    private String newFormName;
    private FormType newFormType;
    private ModuleSource newModule;
    private ModuleSource sourceModule;
    private SimpleEmployee employee;
    private Long orgId;
    private FormManageCopyConfigDto formManageCopyConfig;
    private Form newForm;
    private Map<String, Object> customParam;

    public FormCopyParamEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getNewFormName() {
        return newFormName;
    }

    public void setNewFormName(String newFormName) {
        this.newFormName = newFormName;
    }

    public FormType getNewFormType() {
        return newFormType;
    }

    public void setNewFormType(FormType newFormType) {
        this.newFormType = newFormType;
    }

    public ModuleSource getNewModule() {
        return newModule;
    }

    public void setNewModule(ModuleSource newModule) {
        this.newModule = newModule;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public FormManageCopyConfigDto getFormManageCopyConfig() {
        return formManageCopyConfig;
    }

    public void setFormManageCopyConfig(FormManageCopyConfigDto formManageCopyConfig) {
        this.formManageCopyConfig = formManageCopyConfig;
    }

    public Form getNewForm() {
        return newForm;
    }

    public void setNewForm(Form newForm) {
        this.newForm = newForm;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
