// Stand-in for the form library's condition type enum.
package com.zalmevel.common.form.condition.enums;

public enum ConditionTypeEnum {
    FIELD,
    FORMULA
}
