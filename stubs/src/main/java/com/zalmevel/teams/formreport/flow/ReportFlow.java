// Stand-in for the platform's form-report flow request ReportFlow (value type).
package com.zalmevel.teams.formreport.flow;

public class ReportFlow {

    private Long id;
    private String name;

    public ReportFlow() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
