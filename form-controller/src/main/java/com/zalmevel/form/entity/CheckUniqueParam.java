/*
 * Request holder that pairs a module source with one form data detail for a uniqueness check.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;

/**
 * 表单唯一性校验Entity
 *
 */
public class CheckUniqueParam {

    /**
     * 表单来源
     */
    private ModuleSource module;

    /**
     * dataDetail
     */
    private FormDataDetail dataDetail;

    /**
     * Plain accessors with no checks; either field may be null.
     */
    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public FormDataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(FormDataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }
}
