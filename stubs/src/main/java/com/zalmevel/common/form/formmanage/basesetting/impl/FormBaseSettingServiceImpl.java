// Stand-in for the form engine's base setting rules FormBaseSettingServiceImpl: the subform value separator check.
package com.zalmevel.common.form.formmanage.basesetting.impl;

import com.zalmevel.common.i18n.label.SystemEnv;

public class FormBaseSettingServiceImpl {

    private static final int SEPARATOR_MAX_LENGTH = 5;

    public FormBaseSettingServiceImpl() {
    }

    /** Null when the separator is fine (absent, or up to 5 characters, none a letter, digit or blank), else the error. */
    public static String checkSubCustomSeparatorRule(String subCustomSeparator, Long employeeId, String tenantKey) {
        if (subCustomSeparator == null || subCustomSeparator.isEmpty()) {
            return null;
        }
        if (subCustomSeparator.length() > SEPARATOR_MAX_LENGTH
                || subCustomSeparator.chars().anyMatch(c -> Character.isLetterOrDigit(c) || Character.isWhitespace(c))) {
            return SystemEnv.getHtmlLabelName(300412, "子表自定义分隔符不能超过5个字符，且不能包含字母、数字或空白");
        }
        return null;
    }
}
