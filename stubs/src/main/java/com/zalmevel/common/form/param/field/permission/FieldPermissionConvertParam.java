// Stand-in for the form engine library's request parameter type FieldPermissionConvertParam (value type).
package com.zalmevel.common.form.param.field.permission;

public class FieldPermissionConvertParam {

    public FieldPermissionConvertParam() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
