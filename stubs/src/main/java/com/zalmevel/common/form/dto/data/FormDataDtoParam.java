// Stand-in for the form engine's FormDataDtoParam (batch form data save request; value type).
package com.zalmevel.common.form.dto.data;

import java.util.Map;

public class FormDataDtoParam {

    private Long relationId;

    public FormDataDtoParam() {
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    private Long formId;
    private Map<String, Object> condition;
    private Map<String, Object> data;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Map<String, Object> getCondition() {
        return condition;
    }

    public void setCondition(Map<String, Object> condition) {
        this.condition = condition;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
