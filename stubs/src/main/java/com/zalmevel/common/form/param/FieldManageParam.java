// Stand-in for the form engine library's request parameter type FieldManageParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FieldManageParam {

    private Long formId;
    private ModuleSource module;
    private Boolean needI18N;
    private boolean setting;

    public FieldManageParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Boolean getNeedI18N() {
        return needI18N;
    }

    public void setNeedI18N(Boolean needI18N) {
        this.needI18N = needI18N;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
