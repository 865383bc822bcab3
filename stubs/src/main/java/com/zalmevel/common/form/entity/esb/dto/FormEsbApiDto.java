// Stand-in for the form library's ESB call answer (value type).
package com.zalmevel.common.form.entity.esb.dto;

import java.util.Map;

public class FormEsbApiDto {
    private String esbId;
    private Map<String, Object> data;

    public FormEsbApiDto() {
    }

    public String getEsbId() {
        return esbId;
    }

    public void setEsbId(String esbId) {
        this.esbId = esbId;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
