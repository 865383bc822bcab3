// Stand-in for the form library's condition configuration record (value type).
package com.zalmevel.common.form.condition;

import com.zalmevel.common.form.condition.enums.ConditionTypeEnum;

import java.util.List;
import java.util.Map;

public class FormCondition {
    private Long id;
    private Long targetId;
    private ConditionTypeEnum conditionType;
    private List<Map<String, Object>> conditionDetails;
    private String formulaId;
    private Long formId;
    private String module;

    public FormCondition() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public ConditionTypeEnum getConditionType() {
        return conditionType;
    }

    public void setConditionType(ConditionTypeEnum conditionType) {
        this.conditionType = conditionType;
    }

    public List<Map<String, Object>> getConditionDetails() {
        return conditionDetails;
    }

    public void setConditionDetails(List<Map<String, Object>> conditionDetails) {
        this.conditionDetails = conditionDetails;
    }

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
