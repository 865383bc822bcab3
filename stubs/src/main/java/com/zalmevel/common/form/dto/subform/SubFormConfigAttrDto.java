// Stand-in for the form engine's SubFormConfigAttrDto (sub-form configuration; value type).
package com.zalmevel.common.form.dto.subform;

import java.util.Map;
import java.util.List;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.field.FormField;

public class SubFormConfigAttrDto {

    public SubFormConfigAttrDto() {
    }

    private SubForm subForm;

    public SubForm getSubForm() {
        return subForm;
    }

    public void setSubForm(SubForm subForm) {
        this.subForm = subForm;
    }

    private List<FormField> fields;

    public List<FormField> getFields() {
        return fields;
    }

    public void setFields(List<FormField> fields) {
        this.fields = fields;
    }

    private Map<String, Object> compMap;

    public Map<String, Object> getCompMap() {
        return compMap;
    }

    public void setCompMap(Map<String, Object> compMap) {
        this.compMap = compMap;
    }
}
