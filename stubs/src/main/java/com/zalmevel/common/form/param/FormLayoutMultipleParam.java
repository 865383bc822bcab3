// Stand-in for the form engine library's request parameter type FormLayoutMultipleParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormLayoutMultipleParam {

    private ModuleSource module;

    public FormLayoutMultipleParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
