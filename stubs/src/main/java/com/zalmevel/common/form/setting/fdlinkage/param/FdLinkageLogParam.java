// Stand-in for the form engine's FdLinkageLogParam (linkage log query; value type).
package com.zalmevel.common.form.setting.fdlinkage.param;

public class FdLinkageLogParam {

    private Integer current = 1;
    private Integer pageSize = 10;
    private Long id;
    private Long formId;
    private Long linkageId;
    private Integer retainDays;

    public FdLinkageLogParam() {
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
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

    public Long getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(Long linkageId) {
        this.linkageId = linkageId;
    }

    public Integer getRetainDays() {
        return retainDays;
    }

    public void setRetainDays(Integer retainDays) {
        this.retainDays = retainDays;
    }
}
