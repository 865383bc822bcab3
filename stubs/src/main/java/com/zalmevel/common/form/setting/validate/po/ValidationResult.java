// Stand-in for the form engine's ValidationResult (data validation result; value type).
package com.zalmevel.common.form.setting.validate.po;

public class ValidationResult {

    public ValidationResult() {
    }
}
