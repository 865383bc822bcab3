// Stand-in for the form engine library's request parameter type FormTrashParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.searchentity.TrashSearchEntity;

public class FormTrashParam {

    private String tenantKey;
    private TrashSearchEntity trashSearchEntity;

    public FormTrashParam() {
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public TrashSearchEntity getTrashSearchEntity() {
        return trashSearchEntity;
    }

    public void setTrashSearchEntity(TrashSearchEntity trashSearchEntity) {
        this.trashSearchEntity = trashSearchEntity;
    }
}
