// Stand-in for the form library's install-package permission configuration (value type).
package com.zalmevel.common.form.install.config;

import java.util.List;
import java.util.Map;

public class FormInstallAuthConfig {
    private String module;
    private Long formId;
    private List<Map<String, Object>> configs;

    public FormInstallAuthConfig() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Map<String, Object>> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Map<String, Object>> configs) {
        this.configs = configs;
    }
}
