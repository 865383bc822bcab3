// Stand-in for the CRM product's CRM quote reference (value type).
package com.zalmevel.teams.domain.crm.quote;

public class SimpleQuote {

    private Long id;
    private String name;

    public SimpleQuote() {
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
