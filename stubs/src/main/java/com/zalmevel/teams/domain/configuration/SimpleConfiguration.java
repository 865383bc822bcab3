// Stand-in for the platform's configuration reference SimpleConfiguration (value type).
package com.zalmevel.teams.domain.configuration;

public class SimpleConfiguration {

    private Long id;
    private String name;
    private String value;

    public SimpleConfiguration() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
