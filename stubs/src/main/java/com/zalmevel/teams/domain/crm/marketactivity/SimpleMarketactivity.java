// Stand-in for the CRM product's CRM market activity reference (value type).
package com.zalmevel.teams.domain.crm.marketactivity;

public class SimpleMarketactivity {

    private Long id;
    private String name;

    public SimpleMarketactivity() {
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
