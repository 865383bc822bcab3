// Stand-in for the CRM product's CRM contract reference (value type).
package com.zalmevel.teams.domain.crm.contract;

public class SimpleContract {

    private Long id;
    private String name;

    public SimpleContract() {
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
