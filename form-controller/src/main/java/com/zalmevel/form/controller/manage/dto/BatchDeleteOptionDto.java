/*
 * Request body for deleting several options of one field in a single call. fieldId names the
 * field, optionIds lists the options, and isComplexField is a nullable flag sent with them.
 */
package com.zalmevel.form.controller.manage.dto;

import java.util.List;

/**
 * 批量删除选项参数
 */
public class BatchDeleteOptionDto {

    private Long fieldId;

    private List<Long> optionIds;

    private Boolean isComplexField;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public List<Long> getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(List<Long> optionIds) {
        this.optionIds = optionIds;
    }

    public Boolean getIsComplexField() {
        return isComplexField;
    }

    public void setIsComplexField(Boolean isComplexField) {
        this.isComplexField = isComplexField;
    }
}
