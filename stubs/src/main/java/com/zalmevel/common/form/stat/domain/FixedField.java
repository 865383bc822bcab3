// Stand-in for the form library's statistics fixed field (value type).
package com.zalmevel.common.form.stat.domain;

public class FixedField {
    public FixedField() {
    }
}
