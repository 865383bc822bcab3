// Stand-in for the platform's base entity IdEntity (value type with a Long id; entities extend it).
package com.zalmevel.teams.core.entity;

public class IdEntity {

    private Long id;

    public IdEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
