// Stand-in for the page designer's function tab FunctionTabEntity (value type).
package com.zalmevel.ebuilder.common.module.designer.entity;

public class FunctionTabEntity {

    private String id;
    private String name;
    private String content;

    public FunctionTabEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
