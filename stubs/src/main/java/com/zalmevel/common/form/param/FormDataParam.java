// Stand-in for the form engine library's request parameter type FormDataParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.List;

public class FormDataParam {

    private Boolean cost;
    private List<Long> dataIndexs;
    private Long employeeId;
    private FormData formData;
    private ModuleSource module;

    public FormDataParam() {
    }

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }

    public List<Long> getDataIndexs() {
        return dataIndexs;
    }

    public void setDataIndexs(List<Long> dataIndexs) {
        this.dataIndexs = dataIndexs;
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
