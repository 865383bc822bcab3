// Stand-in for the form engine library's request parameter type FormModuleStyleParam (value type).
package com.zalmevel.common.form.param.layout.style;

import java.util.Map;
import java.util.List;
import com.zalmevel.common.form.metadata.ModuleSource;

public class FormModuleStyleParam {

    public FormModuleStyleParam() {
    }

    private ModuleSource module;

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    private List<Map<String, Object>> formModuleStyles;

    public List<Map<String, Object>> getFormModuleStyles() {
        return formModuleStyles;
    }

    public void setFormModuleStyles(List<Map<String, Object>> formModuleStyles) {
        this.formModuleStyles = formModuleStyles;
    }
}
