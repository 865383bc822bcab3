// Stand-in for the form library's form table save request (value type).
package com.zalmevel.common.form.physical.entity.dto;

import com.zalmevel.common.form.dto.form.FormInitLayoutMultipleDto;
import com.zalmevel.common.form.physical.entity.FormTable;

import java.util.List;
import java.util.Map;

public class FormTableSaveDto {
    private FormTable formTable;
    private Map<String, Object> customParam;
    private Boolean createFormLayout;
    private FormInitLayoutMultipleDto layoutMultipleDto;
    private List<Long> formTableIds;
    private Long layoutMultipleId;

    public FormTableSaveDto() {
    }

    public FormTable getFormTable() {
        return formTable;
    }

    public void setFormTable(FormTable formTable) {
        this.formTable = formTable;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public Boolean getCreateFormLayout() {
        return createFormLayout;
    }

    public void setCreateFormLayout(Boolean createFormLayout) {
        this.createFormLayout = createFormLayout;
    }

    public FormInitLayoutMultipleDto getLayoutMultipleDto() {
        return layoutMultipleDto;
    }

    public void setLayoutMultipleDto(FormInitLayoutMultipleDto layoutMultipleDto) {
        this.layoutMultipleDto = layoutMultipleDto;
    }

    public List<Long> getFormTableIds() {
        return formTableIds;
    }

    public void setFormTableIds(List<Long> formTableIds) {
        this.formTableIds = formTableIds;
    }

    public Long getLayoutMultipleId() {
        return layoutMultipleId;
    }

    public void setLayoutMultipleId(Long layoutMultipleId) {
        this.layoutMultipleId = layoutMultipleId;
    }
}
