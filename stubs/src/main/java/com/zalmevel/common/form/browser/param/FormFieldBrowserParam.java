// Stand-in for the form-engine library type FormFieldBrowserParam (criteria of the field picker; value type).
package com.zalmevel.common.form.browser.param;

import com.zalmevel.common.form.browser.enums.FieldTypeEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FormFieldBrowserParam {

    private String module;

    private List<Long> tabFormIds;

    private List<FieldTypeEnum> tabFieldTypeEnums;

    private Long formId;

    private Long tableId;

    private FieldTypeEnum fieldTypeEnum;

    private Boolean allTable;

    private String fieldName;

    private String fieldDataKey;

    private Integer pageNo;

    private Integer pageSize;

    public FormFieldBrowserParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Long> getTabFormIds() {
        return tabFormIds;
    }

    public void setTabFormIds(Collection<Long> tabFormIds) {
        this.tabFormIds = tabFormIds == null ? null : new ArrayList<>(tabFormIds);
    }

    public List<FieldTypeEnum> getTabFieldTypeEnums() {
        return tabFieldTypeEnums;
    }

    public void setTabFieldTypeEnums(Collection<FieldTypeEnum> tabFieldTypeEnums) {
        this.tabFieldTypeEnums = tabFieldTypeEnums == null ? null : new ArrayList<>(tabFieldTypeEnums);
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public FieldTypeEnum getFieldTypeEnum() {
        return fieldTypeEnum;
    }

    public void setFieldTypeEnum(FieldTypeEnum fieldTypeEnum) {
        this.fieldTypeEnum = fieldTypeEnum;
    }

    public Boolean getAllTable() {
        return allTable;
    }

    public void setAllTable(Boolean allTable) {
        this.allTable = allTable;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldDataKey() {
        return fieldDataKey;
    }

    public void setFieldDataKey(String fieldDataKey) {
        this.fieldDataKey = fieldDataKey;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
