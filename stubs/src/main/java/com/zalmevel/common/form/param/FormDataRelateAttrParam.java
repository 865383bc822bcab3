// Stand-in for the form engine library's request parameter type FormDataRelateAttrParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormDataRelateAttrParam {

    private ModuleSource module;

    public FormDataRelateAttrParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
