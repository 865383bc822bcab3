// Stand-in for the form library's flow layout template record (value type).
package com.zalmevel.common.form.layout.flowtemplate;

public class FlowTemplateEntity {
    private Long id;
    private String name;

    public FlowTemplateEntity() {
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
