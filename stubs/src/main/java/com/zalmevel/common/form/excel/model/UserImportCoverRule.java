// Stand-in for the form engine's import cover rule (value type).
package com.zalmevel.common.form.excel.model;

public class UserImportCoverRule {
    public UserImportCoverRule() {
    }
}
