// Stand-in for the form engine library's request parameter type FormAuthenticationParam (value type).
package com.zalmevel.common.form.param.auth;

import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.Map;

public class FormAuthenticationParam {

    private ModuleSource module;
    private Long formId;
    private FormAuthenticationEnum authenticationEnum;
    private Map<String, Object> customParam;

    public FormAuthenticationParam() {
    }

    public FormAuthenticationParam(ModuleSource module, FormAuthenticationEnum authenticationEnum, Map<String, Object> customParam) {
        this(module, null, authenticationEnum, customParam);
    }

    public FormAuthenticationParam(ModuleSource module, Long formId, FormAuthenticationEnum authenticationEnum,
            Map<String, Object> customParam) {
        this.module = module;
        this.formId = formId;
        this.authenticationEnum = authenticationEnum;
        this.customParam = customParam;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public FormAuthenticationEnum getAuthenticationEnum() {
        return authenticationEnum;
    }

    public void setAuthenticationEnum(FormAuthenticationEnum authenticationEnum) {
        this.authenticationEnum = authenticationEnum;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
