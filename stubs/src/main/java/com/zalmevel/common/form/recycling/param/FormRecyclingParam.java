// Stand-in for the form library's form recycling request (value type).
package com.zalmevel.common.form.recycling.param;

import com.zalmevel.common.form.recycling.bean.FormRecyclingRecord;

import java.util.List;

public class FormRecyclingParam {
    private String module;
    private List<String> tenantList;
    private Integer pageNo;
    private Integer pageSize;
    private FormRecyclingRecord recordParam;

    public FormRecyclingParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<String> getTenantList() {
        return tenantList;
    }

    public void setTenantList(List<String> tenantList) {
        this.tenantList = tenantList;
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

    public FormRecyclingRecord getRecordParam() {
        return recordParam;
    }

    public void setRecordParam(FormRecyclingRecord recordParam) {
        this.recordParam = recordParam;
    }
}
