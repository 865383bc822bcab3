// Stand-in for the form engine library's request parameter type FormEcodeParam (value type).
package com.zalmevel.common.form.param.form.ecode;

import java.util.Map;

public class FormEcodeParam {

    private String module;
    private Long id;
    private Long formId;
    private String name;
    private String ecodeId;
    private Integer status;
    private Integer showOrder;
    private Map<String, Object> config;
    private String keyword;
    private Integer pageNo;
    private Integer pageSize;

    public FormEcodeParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEcodeId() {
        return ecodeId;
    }

    public void setEcodeId(String ecodeId) {
        this.ecodeId = ecodeId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
