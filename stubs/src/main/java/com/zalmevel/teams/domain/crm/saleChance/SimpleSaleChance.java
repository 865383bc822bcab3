// Stand-in for the CRM product's CRM sales opportunity reference (value type).
package com.zalmevel.teams.domain.crm.saleChance;

public class SimpleSaleChance {

    private Long id;
    private String name;

    public SimpleSaleChance() {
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
