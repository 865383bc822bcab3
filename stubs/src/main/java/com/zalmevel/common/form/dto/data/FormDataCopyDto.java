// Stand-in for the form engine's FormDataCopyDto (field statistics request; value type).
package com.zalmevel.common.form.dto.data;

import java.util.List;

public class FormDataCopyDto {

    private String refId;
    private Long permissionId;
    private Long dataId;
    private List<Long> fieldIds;
    private boolean newLayout;

    public FormDataCopyDto() {
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public Long getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(Long permissionId) {
        this.permissionId = permissionId;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public boolean isNewLayout() {
        return newLayout;
    }

    public void setNewLayout(boolean newLayout) {
        this.newLayout = newLayout;
    }
}
