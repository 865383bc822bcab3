// Stand-in for the form engine library's search entity FormFieldSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;
import java.util.Map;

public class FormFieldSearchEntity {

    private Long fieldId;
    private List<Long> fieldIds;
    private Long formId;
    private String module;
    private List<Long> optionIds;
    private String browserModule;
    private String browserType;
    private List<String> componentKeyList;
    private boolean containsComplex;
    private boolean containsPanel;
    private Map<String, Object> customParam;
    private List<Long> fieldIdList;
    private String fieldName;
    private Boolean filterEncryptField;
    private Integer isDelete;
    private boolean needOtherProperties;
    private List<Long> notFieldIds;
    private Boolean optionTemp;
    private boolean settingRelationDir;
    private Long subFormId;

    public FormFieldSearchEntity() {
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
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

    public List<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public String getBrowserModule() {
        return browserModule;
    }

    public void setBrowserModule(String browserModule) {
        this.browserModule = browserModule;
    }

    public String getBrowserType() {
        return browserType;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public List<String> getComponentKeyList() {
        return componentKeyList;
    }

    public void setComponentKeyList(List<String> componentKeyList) {
        this.componentKeyList = componentKeyList;
    }

    public boolean isContainsComplex() {
        return containsComplex;
    }

    public void setContainsComplex(boolean containsComplex) {
        this.containsComplex = containsComplex;
    }

    public boolean isContainsPanel() {
        return containsPanel;
    }

    public void setContainsPanel(boolean containsPanel) {
        this.containsPanel = containsPanel;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public List<Long> getFieldIdList() {
        return fieldIdList;
    }

    public void setFieldIdList(List<Long> fieldIdList) {
        this.fieldIdList = fieldIdList;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Boolean getFilterEncryptField() {
        return filterEncryptField;
    }

    public void setFilterEncryptField(Boolean filterEncryptField) {
        this.filterEncryptField = filterEncryptField;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isNeedOtherProperties() {
        return needOtherProperties;
    }

    public void setNeedOtherProperties(boolean needOtherProperties) {
        this.needOtherProperties = needOtherProperties;
    }

    public List<Long> getNotFieldIds() {
        return notFieldIds;
    }

    public void setNotFieldIds(List<Long> notFieldIds) {
        this.notFieldIds = notFieldIds;
    }

    public Boolean getOptionTemp() {
        return optionTemp;
    }

    public void setOptionTemp(Boolean optionTemp) {
        this.optionTemp = optionTemp;
    }

    public boolean isSettingRelationDir() {
        return settingRelationDir;
    }

    public void setSettingRelationDir(boolean settingRelationDir) {
        this.settingRelationDir = settingRelationDir;
    }

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
