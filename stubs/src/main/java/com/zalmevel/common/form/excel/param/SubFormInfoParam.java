// Stand-in for the form engine's subform import parameters (value type, extended by the repo's ImportParam).
package com.zalmevel.common.form.excel.param;

public class SubFormInfoParam {
    private Long subFormId;
    private String subFormName;
    private String fieldIdStr;

    public SubFormInfoParam() {
    }

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    public String getSubFormName() {
        return subFormName;
    }

    public void setSubFormName(String subFormName) {
        this.subFormName = subFormName;
    }

    public String getFieldIdStr() {
        return fieldIdStr;
    }

    public void setFieldIdStr(String fieldIdStr) {
        this.fieldIdStr = fieldIdStr;
    }
}
