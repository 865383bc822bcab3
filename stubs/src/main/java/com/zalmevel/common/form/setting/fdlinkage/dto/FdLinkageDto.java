// Stand-in for the form engine's FdLinkageDto (linkage query/run request; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto;

import com.zalmevel.common.form.base.FormBaseParam;
import java.util.List;
import java.util.Map;

public class FdLinkageDto {

    private String module;
    private Long formId;
    private String refId;
    private String keyword;
    private List<Long> idList;
    private List<String> linkageTypeList;
    private Map<String, Object> customParam;
    private FormBaseParam executeParam;
    private long pageNo = 1;
    private long pageSize = 10;
    private Long id;
    private Long targetFormId;
    private Long fieldId;
    private String event;
    private Long layoutId;
    private Map<String, Object> formData;

    public FdLinkageDto() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public List<String> getLinkageTypeList() {
        return linkageTypeList;
    }

    public void setLinkageTypeList(List<String> linkageTypeList) {
        this.linkageTypeList = linkageTypeList;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public FormBaseParam getExecuteParam() {
        return executeParam;
    }

    public void setExecuteParam(FormBaseParam executeParam) {
        this.executeParam = executeParam;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTargetFormId() {
        return targetFormId;
    }

    public void setTargetFormId(Long targetFormId) {
        this.targetFormId = targetFormId;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public Map<String, Object> getFormData() {
        return formData;
    }

    public void setFormData(Map<String, Object> formData) {
        this.formData = formData;
    }
}
