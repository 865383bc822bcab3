// Stand-in for the form engine library's request parameter type FormCompParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.List;
import java.util.Map;

public class FormCompParam {

    private FormDataDetail dataDetail;
    private Long employeeId;
    private Long fieldId;
    private List<Long> fieldIds;
    private ModuleSource module;
    private String optionId;
    private Map<String, Object> customParam;

    public FormCompParam() {
    }

    public FormDataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(FormDataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
