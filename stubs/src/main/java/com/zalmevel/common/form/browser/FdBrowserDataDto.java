// Stand-in for the form-engine library type FdBrowserDataDto (a browser field and the data ids it holds; value type).
package com.zalmevel.common.form.browser;

import java.util.List;
import java.util.Map;

public class FdBrowserDataDto {

    private String fieldId;

    private List<String> browserDataIds;

    private Map<String, Object> browserCustomParam;

    public FdBrowserDataDto() {
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public List<String> getBrowserDataIds() {
        return browserDataIds;
    }

    public void setBrowserDataIds(List<String> browserDataIds) {
        this.browserDataIds = browserDataIds;
    }

    public Map<String, Object> getBrowserCustomParam() {
        return browserCustomParam;
    }

    public void setBrowserCustomParam(Map<String, Object> browserCustomParam) {
        this.browserCustomParam = browserCustomParam;
    }
}
