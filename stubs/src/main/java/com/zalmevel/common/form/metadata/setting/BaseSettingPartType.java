// Stand-in for the platform's enum of base setting parts (basic part, PC, H5), BaseSettingPartType.
package com.zalmevel.common.form.metadata.setting;

public enum BaseSettingPartType {
    basic,
    pc,
    h5
}
