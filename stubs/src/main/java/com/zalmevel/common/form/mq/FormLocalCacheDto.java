// Stand-in for the form library's local cache entry description (value type).
package com.zalmevel.common.form.mq;

public class FormLocalCacheDto {
    private Long formId;

    public FormLocalCacheDto() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }
}
