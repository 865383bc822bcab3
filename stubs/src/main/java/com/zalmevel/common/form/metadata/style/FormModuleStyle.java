// Stand-in for the form library's record of one style a module offers for form layouts (value type).
package com.zalmevel.common.form.metadata.style;

import java.util.Map;

public class FormModuleStyle {

    private Long id;

    private String module;

    private Map<String, Object> config;

    public FormModuleStyle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }
}
