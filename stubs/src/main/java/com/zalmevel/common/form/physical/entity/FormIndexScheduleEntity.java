// Stand-in for the form library's physical index task query (value type).
package com.zalmevel.common.form.physical.entity;

public class FormIndexScheduleEntity {
    private Long formId;
    private String scheduleTaskId;
    private Boolean isVagueSearch;
    private Integer pageNo;
    private Integer pageSize;

    public FormIndexScheduleEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getScheduleTaskId() {
        return scheduleTaskId;
    }

    public void setScheduleTaskId(String scheduleTaskId) {
        this.scheduleTaskId = scheduleTaskId;
    }

    public Boolean getIsVagueSearch() {
        return isVagueSearch;
    }

    public void setIsVagueSearch(Boolean isVagueSearch) {
        this.isVagueSearch = isVagueSearch;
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

    private String indexName;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
