// Stand-in for the form library's field permission configuration record (value type).
package com.zalmevel.common.form.fieldpermission;

import java.util.Map;

public class FieldPermission {
    private Long id;
    private Long formId;
    private Long layoutId;

    public FieldPermission() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    private Map<String, String> permissions;

    public Map<String, String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Map<String, String> permissions) {
        this.permissions = permissions;
    }
}
