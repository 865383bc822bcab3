// Stand-in for the CRM product's CRM product reference (value type).
package com.zalmevel.teams.domain.crm.production;

public class SimpleProduction {

    private Long id;
    private String name;

    public SimpleProduction() {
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
