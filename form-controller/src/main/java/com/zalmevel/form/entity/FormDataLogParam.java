/*
 * Request holder for fetching a form's operation log, carrying the module source, permission ids,
 * a data id and a page number.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.List;

/**
 * 获取表单操作记录参数
 *
 */
public class FormDataLogParam {
    /**
     * 表单来源
     */
    private ModuleSource moduleSource;
    /**
     * 表单具有的权限
     */
    private List<Long> permissionIds;
    /**
     * 数据id
     */
    private Long formDataId;
    /**
     * 页码
     */
    private Integer pageNo;

    public ModuleSource getModuleSource() {
        return moduleSource;
    }

    public void setModuleSource(ModuleSource moduleSource) {
        this.moduleSource = moduleSource;
    }

    public List<Long> getPermissionIds() {
        return permissionIds;
    }

    public void setPermissionIds(List<Long> permissionIds) {
        this.permissionIds = permissionIds;
    }

    /**
     * The id of the data record whose operation log is fetched.
     */
    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    /**
     * Held as Integer, so the page number is null until it is set.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
