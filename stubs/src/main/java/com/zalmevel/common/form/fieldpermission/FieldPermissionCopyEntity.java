// Stand-in for the form library's field permission copy request (value type).
package com.zalmevel.common.form.fieldpermission;

import java.util.List;

public class FieldPermissionCopyEntity {
    private Long formId;
    private Long sourceLayoutId;
    private List<Long> targetLayoutIds;

    public FieldPermissionCopyEntity() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getSourceLayoutId() {
        return sourceLayoutId;
    }

    public void setSourceLayoutId(Long sourceLayoutId) {
        this.sourceLayoutId = sourceLayoutId;
    }

    public List<Long> getTargetLayoutIds() {
        return targetLayoutIds;
    }

    public void setTargetLayoutIds(List<Long> targetLayoutIds) {
        this.targetLayoutIds = targetLayoutIds;
    }
}
