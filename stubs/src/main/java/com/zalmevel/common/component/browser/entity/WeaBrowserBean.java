// Stand-in for the platform's browser framework type WeaBrowserBean (points at a picker by module and type; value type).
package com.zalmevel.common.component.browser.entity;

public class WeaBrowserBean {

    private String module;

    private String type;

    private boolean multiple;

    public WeaBrowserBean() {
    }

    public WeaBrowserBean(String module, String type) {
        this.module = module;
        this.type = type;
    }

    public WeaBrowserBean(String module, String type, boolean multiple) {
        this.module = module;
        this.type = type;
        this.multiple = multiple;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
}
