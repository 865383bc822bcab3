// Stand-in for the form engine's FormViewAttrDto (view relation settings; value type).
package com.zalmevel.common.form.dto.relate;

import java.util.Map;
import java.util.List;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.fieldpermission.FieldPermission;

public class FormViewAttrDto {

    public FormViewAttrDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long layoutId;

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    private List<Map<String, Object>> configs;

    public List<Map<String, Object>> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Map<String, Object>> configs) {
        this.configs = configs;
    }

    private List<FormField> fields;

    public List<FormField> getFields() {
        return fields;
    }

    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }

    private FieldPermission fieldPermission;

    public FieldPermission getFieldPermission() {
        return fieldPermission;
    }

    public void setFieldPermission(FieldPermission fieldPermission) {
        this.fieldPermission = fieldPermission;
    }
}
