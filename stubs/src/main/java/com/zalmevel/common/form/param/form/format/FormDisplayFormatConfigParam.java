// Stand-in for the form engine library's request parameter type FormDisplayFormatConfigParam (value type).
package com.zalmevel.common.form.param.form.format;

public class FormDisplayFormatConfigParam {

    private Integer pageNo;
    private Integer pageSize;

    public FormDisplayFormatConfigParam() {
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
