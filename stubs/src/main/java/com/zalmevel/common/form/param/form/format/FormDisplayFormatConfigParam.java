// Stand-in for the form engine library's request parameter type FormDisplayFormatConfigParam (value type).
package com.zalmevel.common.form.param.form.format;

import com.zalmevel.common.form.relate.format.FormDisplayFormatConfig;

import java.util.List;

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

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private List<FormDisplayFormatConfig> configs;

    public List<FormDisplayFormatConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<FormDisplayFormatConfig> configs) {
        this.configs = configs;
    }

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
