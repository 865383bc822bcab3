// Stand-in for the form engine's form view (layout and data) result (value type).
package com.zalmevel.common.form.core.dto;

import cn.hutool.core.bean.BeanUtil;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import java.util.HashMap;
import java.util.Map;

public class FormViewDto {
    private Form form;
    private FormLayoutVersion formLayout;
    private FormData formData;
    private RelateConfig relateConfig;
    private String tenantKey;
    private Boolean cost;
    private Map<String, String> costTime;

    public FormViewDto() {
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public FormLayoutVersion getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayoutVersion formLayout) {
        this.formLayout = formLayout;
    }

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public RelateConfig getRelateConfig() {
        return relateConfig;
    }

    public void setRelateConfig(RelateConfig relateConfig) {
        this.relateConfig = relateConfig;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Boolean getCost() {
        return cost;
    }

    public void setCost(Boolean cost) {
        this.cost = cost;
    }

    public Map<String, String> getCostTime() {
        return costTime;
    }

    public void setCostTime(Map<String, String> costTime) {
        this.costTime = costTime;
    }

    public static Map<String, Object> convertToMap(FormViewDto dto) {
        return dto == null ? new HashMap<>() : BeanUtil.beanToMap(dto);
    }
}
