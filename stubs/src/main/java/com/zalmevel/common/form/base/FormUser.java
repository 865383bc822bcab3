// Stand-in for the platform's form-engine user type FormUser (value type).
package com.zalmevel.common.form.base;

import com.zalmevel.teams.domain.user.SimpleEmployee;

public class FormUser {

    private Long id;
    private String username;
    private String tenantKey;

    public FormUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public static FormUser createFormUser(SimpleEmployee employee) {
        if (employee == null) {
            return null;
        }
        FormUser user = new FormUser();
        user.setId(employee.getId());
        user.setUsername(employee.getUsername());
        user.setTenantKey(employee.getTenantKey());
        return user;
    }
}
