// Stand-in for the form engine library's request parameter type FormFieldParam (value type).
package com.zalmevel.common.form.param.field;

import com.zalmevel.common.form.metadata.field.FormField;
import java.util.List;
import java.util.Map;

public class FormFieldParam {

    private Long fieldId;
    private Long layoutId;
    private String module;
    private List<String> fieldJsons;
    private List<FormField> formFields;
    private Map<String, Object> customParam;

    public FormFieldParam() {
    }

    public FormFieldParam(String module, List<String> fieldJsons, List<FormField> formFields,
            Map<String, Object> customParam) {
        this.module = module;
        this.fieldJsons = fieldJsons;
        this.formFields = formFields;
        this.customParam = customParam;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<String> getFieldJsons() {
        return fieldJsons;
    }

    public void setFieldJsons(List<String> fieldJsons) {
        this.fieldJsons = fieldJsons;
    }

    public List<FormField> getFormFields() {
        return formFields;
    }

    public void setFormFields(List<FormField> formFields) {
        this.formFields = formFields;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
