// Stand-in for the form engine's form data log page query (value type).
package com.zalmevel.common.form.data.log;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormDataLogRecordDto {
    private Integer pageNo;
    private Long formDataId;
    private List<Long> formDataIds;
    private List<String> refIds;
    private ModuleSource module;
    private Map<String, Object> customParam = new HashMap<>();
    private List<Long> permissionIds;
    private String viewType;

    public FormDataLogRecordDto() {
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public List<Long> getFormDataIds() {
        return formDataIds;
    }

    public void setFormDataIds(List<Long> formDataIds) {
        this.formDataIds = formDataIds;
    }

    public List<String> getRefIds() {
        return refIds;
    }

    public void setRefIds(List<String> refIds) {
        this.refIds = refIds;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public List<Long> getPermissionIds() {
        return permissionIds;
    }

    public void setPermissionIds(List<Long> permissionIds) {
        this.permissionIds = permissionIds;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
