// Stand-in for the form engine's FormConfigDto (form system configuration; value type).
package com.zalmevel.common.form.dto.form;

import com.zalmevel.common.form.metadata.setting.FormBaseSetting;

public class FormConfigDto {

    public FormConfigDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private String tableName;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    private FormBaseSetting baseSetting;

    public FormBaseSetting getBaseSetting() {
        return baseSetting;
    }

    public void setBaseSetting(FormBaseSetting baseSetting) {
        this.baseSetting = baseSetting;
    }

    private Boolean systemSetting;

    public Boolean getSystemSetting() {
        return systemSetting;
    }

    public void setSystemSetting(Boolean systemSetting) {
        this.systemSetting = systemSetting;
    }
}
