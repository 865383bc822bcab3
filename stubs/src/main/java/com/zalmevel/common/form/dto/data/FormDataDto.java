// Stand-in for the form engine's FormDataDto (form data record for the open API; value type).
package com.zalmevel.common.form.dto.data;

import java.util.Map;

public class FormDataDto {

    public FormDataDto() {
    }

    private Long id;
    private Long formId;
    private Map<String, Object> data;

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

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
