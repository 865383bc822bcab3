// Stand-in for the platform's form base setting type FormBaseSetting (value type).
package com.zalmevel.common.form.metadata.setting;

import java.util.List;
import java.util.Map;

public class FormBaseSetting {

    private Long id;
    private Long formId;
    private BaseSettingType baseSettingType;
    private BaseSettingPartType baseSettingPartType;
    private List<String> settingItemTypes;
    private String subCustomSeparator;

    public FormBaseSetting() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public BaseSettingType getBaseSettingType() {
        return baseSettingType;
    }

    public void setBaseSettingType(BaseSettingType baseSettingType) {
        this.baseSettingType = baseSettingType;
    }

    public BaseSettingPartType getBaseSettingPartType() {
        return baseSettingPartType;
    }

    public void setBaseSettingPartType(BaseSettingPartType baseSettingPartType) {
        this.baseSettingPartType = baseSettingPartType;
    }

    public List<String> getSettingItemTypes() {
        return settingItemTypes;
    }

    public void setSettingItemTypes(List<String> settingItemTypes) {
        this.settingItemTypes = settingItemTypes;
    }

    public String getSubCustomSeparator() {
        return subCustomSeparator;
    }

    public void setSubCustomSeparator(String subCustomSeparator) {
        this.subCustomSeparator = subCustomSeparator;
    }

    public static FormBaseSetting buildSettingItemType(String baseSettingType, List<String> settingItemTypes,
            FormBaseSetting formBaseSetting) {
        formBaseSetting.setBaseSettingType(BaseSettingType.valueOf(baseSettingType));
        formBaseSetting.setSettingItemTypes(settingItemTypes);
        return formBaseSetting;
    }

    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    private Map<String, Object> items;

    public Map<String, Object> getItems() {
        return items;
    }

    public void setItems(Map<String, Object> items) {
        this.items = items;
    }
}
