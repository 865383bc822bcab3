// Stand-in for the form engine library's search entity FormSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

import java.util.List;
import java.util.Map;

public class FormSearchEntity {

    private List<String> columnName;
    private Map<String, Object> customParam;
    private List<Long> formIdList;
    private String formName;
    private Integer isDelete;
    private String module;
    private Integer physicalTable;
    private String tenantKey;

    public FormSearchEntity() {
    }

    public List<String> getColumnName() {
        return columnName;
    }

    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public List<Long> getFormIdList() {
        return formIdList;
    }

    public void setFormIdList(List<Long> formIdList) {
        this.formIdList = formIdList;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Integer getPhysicalTable() {
        return physicalTable;
    }

    public void setPhysicalTable(Integer physicalTable) {
        this.physicalTable = physicalTable;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    private List<String> componentKeys;

    public List<String> getComponentKeys() {
        return componentKeys;
    }

    public void setComponentKeys(List<String> componentKeys) {
        this.componentKeys = componentKeys;
    }
}
