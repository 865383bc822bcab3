// Stand-in for the platform's business field query BusinessFieldParam (value type).
package com.zalmevel.common.form.biz;

public class BusinessFieldParam {

    private String module;
    private Long formId;
    private Long employeeId;
    private String tenantKey;

    public BusinessFieldParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
