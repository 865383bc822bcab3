// Stand-in for the workflow product's path base info WfpBaseInfoEntity (value type).
package com.zalmevel.workflow.common.entity.pathdef.path.base;

import com.zalmevel.workflow.common.constant.formdef.WfpRelateFormType;

public class WfpBaseInfoEntity {

    private Long id;
    private String name;
    private Long relateKey;
    private WfpRelateFormType relateType;
    private String tenantKey;

    public WfpBaseInfoEntity() {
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

    public Long getRelateKey() {
        return relateKey;
    }

    public void setRelateKey(Long relateKey) {
        this.relateKey = relateKey;
    }

    public WfpRelateFormType getRelateType() {
        return relateType;
    }

    public void setRelateType(WfpRelateFormType relateType) {
        this.relateType = relateType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
