// Stand-in for the form library's statistics permission (value type).
package com.zalmevel.common.form.stat.permission;

public class FormStatPermission {
    public FormStatPermission() {
    }
}
