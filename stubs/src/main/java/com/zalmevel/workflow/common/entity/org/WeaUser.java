// Stand-in for the workflow product's user reference WeaUser (value type).
package com.zalmevel.workflow.common.entity.org;

public class WeaUser {

    private Long userId;
    private String tenantKey;

    public WeaUser() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
