// Stand-in for the form engine's relate (browser) data matched by name during import (value type).
package com.zalmevel.common.form.excel.model;

public class RelateData {
    private String relateId;

    public RelateData() {
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
