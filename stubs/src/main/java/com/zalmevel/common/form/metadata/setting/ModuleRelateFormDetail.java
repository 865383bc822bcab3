// Stand-in for the platform's module tree entry ModuleRelateFormDetail (value type).
package com.zalmevel.common.form.metadata.setting;

public class ModuleRelateFormDetail {

    private String module;
    private String apiModule;
    private String name;

    public ModuleRelateFormDetail() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getApiModule() {
        return apiModule;
    }

    public void setApiModule(String apiModule) {
        this.apiModule = apiModule;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
