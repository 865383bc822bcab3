// Stand-in for the form-engine library enum FieldTypeEnum (a field of the main table or of a sub table).
package com.zalmevel.common.form.browser.enums;

public enum FieldTypeEnum {

    MAIN(117460L),

    TABLE(251496L);

    private final Long i18n;

    FieldTypeEnum(Long i18n) {
        this.i18n = i18n;
    }

    public Long getI18n() {
        return i18n;
    }
}
