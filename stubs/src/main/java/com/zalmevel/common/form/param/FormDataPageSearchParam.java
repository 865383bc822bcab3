// Stand-in for the form engine library's request parameter type FormDataPageSearchParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormDataPageSearchParam {

    private Long employeeId;
    private ModuleSource module;

    public FormDataPageSearchParam() {
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
