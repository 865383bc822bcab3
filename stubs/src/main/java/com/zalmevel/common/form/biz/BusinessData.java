// Stand-in for the platform's business data record BusinessData (value type).
package com.zalmevel.common.form.biz;

import java.util.Map;

public class BusinessData {

    private Long id;
    private Long formId;
    private Map<String, Object> values;

    public BusinessData() {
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

    public Map<String, Object> getValues() {
        return values;
    }

    public void setValues(Map<String, Object> values) {
        this.values = values;
    }
}
