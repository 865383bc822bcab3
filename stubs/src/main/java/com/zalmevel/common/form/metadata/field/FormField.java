// Stand-in for the platform's form field metadata type FormField (value type).
package com.zalmevel.common.form.metadata.field;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.complex.ComplexField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.teams.core.entity.IdEntity;

public class FormField extends IdEntity {

    private Long id;
    private Long formId;
    private String tenantKey;
    private String title;
    private String dataKey;
    private String componentKey;
    private String otherProperties;
    private Form form;
    private SubForm subForm;
    private ComplexField complexField;
    private ModuleSource sourceModule;

    public FormField() {
    }

    public FormField(Long id) {
        this.id = id;
    }

    public FormField(long id, String componentKey, String title) {
        this.id = id;
        this.componentKey = componentKey;
        this.title = title;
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

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public String getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(SubForm subForm) {
        this.subForm = subForm;
    }

    public ComplexField getComplexField() {
        return complexField;
    }

    public void setComplexField(ComplexField complexField) {
        this.complexField = complexField;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }

    private Long groupId;
    private Integer showOrder;
    private Integer deleteType;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }
}
