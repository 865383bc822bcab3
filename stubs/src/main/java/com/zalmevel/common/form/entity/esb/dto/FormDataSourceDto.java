// Stand-in for the form library's ESB data-source call request (value type).
package com.zalmevel.common.form.entity.esb.dto;

import java.util.Map;

public class FormDataSourceDto {
    private String esbId;
    private Map<String, Object> params;

    public FormDataSourceDto() {
    }

    public String getEsbId() {
        return esbId;
    }

    public void setEsbId(String esbId) {
        this.esbId = esbId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
