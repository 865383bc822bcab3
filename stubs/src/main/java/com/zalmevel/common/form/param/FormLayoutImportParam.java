// Stand-in for the form engine library's request parameter type FormLayoutImportParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormLayoutImportParam {

    private ModuleSource module;

    public FormLayoutImportParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
