// Stand-in for the form engine library's request parameter type FormTableParam (value type).
package com.zalmevel.common.form.param;

import java.util.List;

public class FormTableParam {

    private Long fieldId;
    private List<Long> fieldIdList;
    private Long formId;
    private List<Long> formIdList;
    private String indexName;
    private String indexType;
    private String parserType;
    private String tableName;
    private List<Long> idList;
    private List<Integer> deleteState;
    private String keyword;

    public FormTableParam() {
    }

    public FormTableParam(List<Long> formIdList, List<Integer> deleteState, String keyword) {
        this.formIdList = formIdList;
        this.deleteState = deleteState;
        this.keyword = keyword;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public List<Long> getFieldIdList() {
        return fieldIdList;
    }

    public void setFieldIdList(List<Long> fieldIdList) {
        this.fieldIdList = fieldIdList;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Long> getFormIdList() {
        return formIdList;
    }

    public void setFormIdList(List<Long> formIdList) {
        this.formIdList = formIdList;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public String getParserType() {
        return parserType;
    }

    public void setParserType(String parserType) {
        this.parserType = parserType;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public List<Integer> getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(List<Integer> deleteState) {
        this.deleteState = deleteState;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
