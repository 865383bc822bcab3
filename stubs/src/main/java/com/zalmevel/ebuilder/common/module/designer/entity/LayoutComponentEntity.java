// Stand-in for the page designer's layout component LayoutComponentEntity (value type).
package com.zalmevel.ebuilder.common.module.designer.entity;

import java.util.Map;

public class LayoutComponentEntity {

    private String id;
    private String pid;
    private String type;
    private Map<String, Object> config;

    public LayoutComponentEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }
}
