/*
 * Groups a form id, a module source and a free-form type string into a serializable bean; the
 * setters store values unchecked and every field starts null, including module, which has no
 * default here.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.io.Serializable;

public class FormFormulaParam implements Serializable {
    private static final long serialVersionUID = 5646883888299150539L;

    private Long formId;
    private ModuleSource module;
    private String type;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
