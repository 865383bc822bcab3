// Stand-in for the form engine's base setting implementation (only its static separator check is called).
package com.zalmevel.common.form.formmanage.basesetting.impl;

public class FormBaseSettingServiceImpl {
    public FormBaseSettingServiceImpl() {
    }

    public static String checkSubCustomSeparatorRule(String subCustomSeparator, Long employeeId, String tenantKey) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
