// Stand-in for the form engine's ValidationResult (data validation result; value type).
package com.zalmevel.common.form.setting.validate.po;

import java.util.Map;

public class ValidationResult {

    public ValidationResult() {
    }

    private Boolean passed;

    public Boolean getPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }

    private Map<String, String> errors;

    public Map<String, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }
}
