// Stand-in for the form engine's form builder result (value type).
package com.zalmevel.common.form.builder.dto;

import java.util.List;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import cn.hutool.core.bean.BeanUtil;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import java.util.HashMap;
import java.util.Map;

public class FormBuilderDto {
    private Form form;
    private FormLayoutVersion formLayout;
    private Boolean cost;
    private Map<String, String> costTime;

    public FormBuilderDto() {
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

    public static Map<String, Object> convertToMap(FormBuilderDto dto) {
        return dto == null ? new HashMap<>() : BeanUtil.beanToMap(dto);
    }

    private FormLayoutMultiple formLayoutMultiple;

    public FormLayoutMultiple getFormLayoutMultiple() {
        return formLayoutMultiple;
    }

    public void setFormLayoutMultiple(FormLayoutMultiple formLayoutMultiple) {
        this.formLayoutMultiple = formLayoutMultiple;
    }

    private List<FormField> fields;

    public List<FormField> getFields() {
        return fields;
    }

    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }

    private List<SubForm> subForms;

    public List<SubForm> getSubForms() {
        return subForms;
    }

    public void setSubForms(List<SubForm> subForms) {
        this.subForms = subForms;
    }
}
