/*
 * Request holder for SQL execution that carries the module source, a target field id and an action
 * type string.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.metadata.ModuleSource;

/**
 * 执行sql的参数
 *
 */
public class ExecuteSqlParam {

    private ModuleSource module;

    /**
     * The id of the target field.
     */
    private Long targetField;

    private String actionType;

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Long getTargetField() {
        return targetField;
    }

    public void setTargetField(Long targetField) {
        this.targetField = targetField;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Prints targetField under the label formDataId, so log lines show this value under that name.
     */
    @Override
    public String toString() {
        return "ExecuteSqlParam{" +
                "module=" + module +
                ", formDataId=" + targetField +
                ", actionType='" + actionType + '\'' +
                '}';
    }
}
