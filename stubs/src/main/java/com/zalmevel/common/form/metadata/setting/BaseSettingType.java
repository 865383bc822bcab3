// Stand-in for the platform's enum of base setting scopes (system-wide or one form), BaseSettingType.
package com.zalmevel.common.form.metadata.setting;

public enum BaseSettingType {
    system,
    form
}
