// Stand-in for the form engine's FdLinkage (field linkage; value type).
package com.zalmevel.common.form.setting.fdlinkage.po;

import java.util.List;
import java.util.Map;

public class FdLinkage {

    private Long id;
    private Long formId;
    private String linkageModule;
    private String linkageName;
    private String linkageType;
    private Integer state;
    private String drivingEvent;
    private List<Long> drivingFieldIds;
    private Long sourceFormId;
    private String sqlContent;
    private List<Map<String, Object>> matches;
    private List<Map<String, Object>> assignments;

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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getDrivingEvent() {
        return drivingEvent;
    }

    public void setDrivingEvent(String drivingEvent) {
        this.drivingEvent = drivingEvent;
    }

    public List<Long> getDrivingFieldIds() {
        return drivingFieldIds;
    }

    public void setDrivingFieldIds(List<Long> drivingFieldIds) {
        this.drivingFieldIds = drivingFieldIds;
    }

    public Long getSourceFormId() {
        return sourceFormId;
    }

    public void setSourceFormId(Long sourceFormId) {
        this.sourceFormId = sourceFormId;
    }

    public String getSqlContent() {
        return sqlContent;
    }

    public void setSqlContent(String sqlContent) {
        this.sqlContent = sqlContent;
    }

    public List<Map<String, Object>> getMatches() {
        return matches;
    }

    public void setMatches(List<Map<String, Object>> matches) {
        this.matches = matches;
    }

    public List<Map<String, Object>> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<Map<String, Object>> assignments) {
        this.assignments = assignments;
    }
}
