// Stand-in for the form engine library's request parameter type ExecuteParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;

public class ExecuteParam {

    private Long employeeId;
    private FormData formData;
    private ModuleSource module;

    public ExecuteParam() {
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }
}
