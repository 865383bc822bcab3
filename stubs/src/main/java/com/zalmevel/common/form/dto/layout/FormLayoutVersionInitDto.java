// Stand-in for the form engine's FormLayoutVersionInitDto (layout init result; value type).
package com.zalmevel.common.form.dto.layout;

import com.zalmevel.common.form.layout.FormLayoutVersion;

import java.util.Map;

public class FormLayoutVersionInitDto {

    private FormLayoutVersion formLayout;
    private Map<String, String> costTime;

    public FormLayoutVersionInitDto() {
    }

    public FormLayoutVersion getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayoutVersion formLayout) {
        this.formLayout = formLayout;
    }

    public Map<String, String> getCostTime() {
        return costTime;
    }

    public void setCostTime(Map<String, String> costTime) {
        this.costTime = costTime;
    }

    public static FormLayoutVersionInitDto convertToDtoBuilder(FormLayoutVersion formLayoutVersion) {
        FormLayoutVersionInitDto dto = new FormLayoutVersionInitDto();
        dto.setFormLayout(formLayoutVersion);
        return dto;
    }
}
