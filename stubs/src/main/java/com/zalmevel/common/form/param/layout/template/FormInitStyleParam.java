// Stand-in for the form engine library's request parameter type FormInitStyleParam (value type).
package com.zalmevel.common.form.param.layout.template;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormInitStyleParam {

    private ModuleSource module;

    public FormInitStyleParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
