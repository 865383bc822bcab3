// Stand-in for the form engine's FdLinkageLogParam (linkage log query; value type).
package com.zalmevel.common.form.setting.fdlinkage.param;

public class FdLinkageLogParam {

    private Integer current = 1;
    private Integer pageSize = 10;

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
}
