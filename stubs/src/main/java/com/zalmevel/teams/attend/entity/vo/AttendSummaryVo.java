// Stand-in for the attendance product's summary AttendSummaryVo (value type).
package com.zalmevel.teams.attend.entity.vo;

public class AttendSummaryVo {

    private Long employeeId;
    private String summary;

    public AttendSummaryVo() {
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
