// Stand-in for the platform's cached employee record HrmEmployeeComInfo (value type, one entry of the employee directory).
package com.zalmevel.common.hrm.cache;

public class HrmEmployeeComInfo {

    private Long id;
    private String name;
    private String tenantKey;
    private Long department;
    private Long superior;
    private boolean admin;

    public HrmEmployeeComInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getDepartment() {
        return department;
    }

    public void setDepartment(Long department) {
        this.department = department;
    }

    public Long getSuperior() {
        return superior;
    }

    public void setSuperior(Long superior) {
        this.superior = superior;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
