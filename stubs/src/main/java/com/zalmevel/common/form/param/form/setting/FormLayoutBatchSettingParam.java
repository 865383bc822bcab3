// Stand-in for the form engine library's request parameter type FormLayoutBatchSettingParam (value type).
package com.zalmevel.common.form.param.form.setting;

import java.util.Map;
import java.util.List;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;

public class FormLayoutBatchSettingParam {

    private Long formId;

    public FormLayoutBatchSettingParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private TerminalType terminalType;

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    private List<Long> layoutIds;

    public List<Long> getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(List<Long> layoutIds) {
        this.layoutIds = layoutIds;
    }

    private List<Long> fieldIds;

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    private Map<String, Object> config;

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }

    private String operateType;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
