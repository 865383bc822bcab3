// Stand-in for the form engine library's request parameter type FormViewAttrParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.List;
import java.util.Map;

public class FormViewAttrParam {

    private boolean addLayout;
    private List<Map<String, Object>> configs;
    private Boolean cost;
    private Map<String, Object> customParam;
    private Long formId;
    private Long layoutId;
    private ModuleSource module;
    private boolean preview;

    public FormViewAttrParam() {
    }

    public boolean getAddLayout() {
        return addLayout;
    }

    public void setAddLayout(boolean addLayout) {
        this.addLayout = addLayout;
    }

    public List<Map<String, Object>> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Map<String, Object>> configs) {
        this.configs = configs;
    }

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public boolean getPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    private Map<String, String> permissions;

    public Map<String, String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Map<String, String> permissions) {
        this.permissions = permissions;
    }
}
