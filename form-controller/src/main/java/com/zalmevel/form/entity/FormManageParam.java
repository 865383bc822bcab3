/*
 * Holds the inputs of form requests in one mutable bean: target ids and paging, search criteria,
 * form and physical table objects, copy and recovery settings, base-setting filters, and name and
 * ownership values. Getters and setters pass values straight through with no checks or copies.
 * Every field starts at its Java default, null for objects and wrappers and 0 for pageNo and
 * pageSize, so nothing here, unlike the field-management bean, has a preset module or an empty
 * customParam map. Related fields such as formId and form, or module and sourceModule, are stored
 * independently and stay consistent only if the caller sets both.
 */
package com.zalmevel.form.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.dto.form.FormTableRecoveryDto;
import com.zalmevel.common.form.formmanage.entity.FormManageCopyConfigDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.setting.BaseSettingPartType;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.searchentity.FormSearchEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FormManageParam implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier Java-serialized instances readable across field
     * changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -67982448261233889L;
    /**
     * Only formId carries this annotation, so 9007199254740993 is sent as "9007199254740993",
     * while the elements of ids and relationId are written as JSON numbers.
     */
    @JsonSerialize(using=ToStringSerializer.class)//以字符串形式序列化
    private Long formId;
    private List<Long> ids;
    /**
     * Primitive ints, so a request without paging yields 0 for both, not null.
     */
    private int pageNo;
    private int pageSize;
    private ModuleSource module;
    private FormSearchEntity formSearchEntity;
    private Form form;
    private String tenantKey;
    private FormTable formTable;
    private FormManageCopyConfigDto formManageCopyConfig;
    /**
     * Protected, so subclasses can read or replace the map directly without the setter; it starts
     * null, so a put through getCustomParam() throws NullPointerException until setCustomParam
     * supplies a map.
     */
    protected Map<String,Object> customParam;
    /**
     * physicalTable is an Integer wrapper, so unboxing it into an int throws NullPointerException
     * when the request omitted it.
     */
    private Integer physicalTable;
    private FormBaseSetting formBaseSetting;
    /**
     * formTableRecovery and subFormTableRecoveryList are set independently; either may be null
     * without the other.
     */
    private FormTableRecoveryDto formTableRecovery; // 主表
    private List<FormTableRecoveryDto> subFormTableRecoveryList; // 子表
    /**
     * allowPartialSave is a Boolean wrapper, so null, true and false are distinct;
     * Boolean.TRUE.equals(...) treats an omitted value as false.
     */
    private Boolean allowPartialSave;
    private Long relationId;
    //获取基础设置相关信息
    private BaseSettingPartType baseSettingPartType;//区分h5和pc
    private List<String> baseSettingItemTypes;//区分具体基础设置哪里一项
    private String formName;
    private String ownership;//表的所有权
    private ModuleSource sourceModule;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public FormSearchEntity getFormSearchEntity() {
        return formSearchEntity;
    }

    public void setFormSearchEntity(FormSearchEntity formSearchEntity) {
        this.formSearchEntity = formSearchEntity;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public FormTable getFormTable() {
        return formTable;
    }

    public void setFormTable(FormTable formTable) {
        this.formTable = formTable;
    }

    public FormManageCopyConfigDto getFormManageCopyConfig() {
        return formManageCopyConfig;
    }

    public void setFormManageCopyConfig(FormManageCopyConfigDto formManageCopyConfig) {
        this.formManageCopyConfig = formManageCopyConfig;
    }

    public Integer getPhysicalTable() {
        return physicalTable;
    }

    public void setPhysicalTable(Integer physicalTable) {
        this.physicalTable = physicalTable;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public FormBaseSetting getFormBaseSetting() {
        return formBaseSetting;
    }

    public void setFormBaseSetting(FormBaseSetting formBaseSetting) {
        this.formBaseSetting = formBaseSetting;
    }

    public FormTableRecoveryDto getFormTableRecovery() {
        return formTableRecovery;
    }

    public void setFormTableRecovery(FormTableRecoveryDto formTableRecovery) {
        this.formTableRecovery = formTableRecovery;
    }

    public List<FormTableRecoveryDto> getSubFormTableRecoveryList() {
        return subFormTableRecoveryList;
    }

    public void setSubFormTableRecoveryList(List<FormTableRecoveryDto> subFormTableRecoveryList) {
        this.subFormTableRecoveryList = subFormTableRecoveryList;
    }

    public Boolean getAllowPartialSave() {
        return allowPartialSave;
    }

    public void setAllowPartialSave(Boolean allowPartialSave) {
        this.allowPartialSave = allowPartialSave;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public BaseSettingPartType getBaseSettingPartType() {
        return baseSettingPartType;
    }

    public void setBaseSettingPartType(BaseSettingPartType baseSettingPartType) {
        this.baseSettingPartType = baseSettingPartType;
    }

    public List<String> getBaseSettingItemTypes() {
        return baseSettingItemTypes;
    }

    public void setBaseSettingItemTypes(List<String> baseSettingItemTypes) {
        this.baseSettingItemTypes = baseSettingItemTypes;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public ModuleSource getSourceModule() {
        return sourceModule;
    }

    public void setSourceModule(ModuleSource sourceModule) {
        this.sourceModule = sourceModule;
    }
}
