// Stand-in for the form engine library's request parameter type FlExportParam (value type).
package com.zalmevel.common.form.param.export;

public class FlExportParam {

    private String refId;

    public FlExportParam() {
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
