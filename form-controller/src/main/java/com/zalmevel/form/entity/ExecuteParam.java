/*
 * Mutable request holder that carries form data, its module source, and two id lists, with plain
 * getters and setters and no validation.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.List;

public class ExecuteParam {

    private FormData formData;

    private ModuleSource module;

    /**
     * A list of function ids; it stays null unless it is set.
     */
    private List<Long> funcIds;

    /**
     * A list of data indexes, held as Long values; it stays null unless it is set.
     */
    private List<Long> dataIndexs;

    public FormData getFormData() {
        return formData;
    }

    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public List<Long> getFuncIds() {
        return funcIds;
    }

    public void setFuncIds(List<Long> funcIds) {
        this.funcIds = funcIds;
    }

    public List<Long> getDataIndexs() {
        return dataIndexs;
    }

    public void setDataIndexs(List<Long> dataIndexs) {
        this.dataIndexs = dataIndexs;
    }
}
