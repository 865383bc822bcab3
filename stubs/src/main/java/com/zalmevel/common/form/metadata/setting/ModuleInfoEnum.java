// Stand-in for the platform's catalogue of form-owning modules shown in the module tree, ModuleInfoEnum.
package com.zalmevel.common.form.metadata.setting;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum ModuleInfoEnum {
    FORMDATAREPORT("formdatareport", "formdatareport", "formdatareport", 30956L, "业务表单"),
    WORKFLOW("workflow", "workflow", "workflow", 120571L, "工作流程"),
    EBUILDER("ebuilderform", "ebuilder/form", "ebuilder", 147163L, "e-Builder"),
    CLOUDSTORE("cloudstore", "cloudstore", "cloudstore", 191037L, "云商店");

    /** The form module (a ModuleSource name) whose services serve this entry. */
    private final String module;
    /** The module path of its API, /api/{apiModule}/form/... */
    private final String apiModule;
    /** The product key under which the tenant sees the module. */
    private final String displayModule;
    private final long labelId;
    private final String defaultName;

    ModuleInfoEnum(String module, String apiModule, String displayModule, long labelId, String defaultName) {
        this.module = module;
        this.apiModule = apiModule;
        this.displayModule = displayModule;
        this.labelId = labelId;
        this.defaultName = defaultName;
    }

    public String getModule() {
        return module;
    }

    public String getApiModule() {
        return apiModule;
    }

    public String getDisplayModule() {
        return displayModule;
    }

    /** The module's name, translated through the label table when {@code translate} is true. */
    public String getName(boolean translate) {
        return translate ? SystemEnv.getHtmlLabelName(labelId, defaultName) : defaultName;
    }
}
