// Stand-in for the CRM product's CRM competitor reference (value type).
package com.zalmevel.teams.domain.crm.competitor;

public class SimpleCompetitor {

    private Long id;
    private String name;

    public SimpleCompetitor() {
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
