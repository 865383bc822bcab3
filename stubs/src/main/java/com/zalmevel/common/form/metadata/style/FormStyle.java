// Stand-in for the platform's form style type FormStyle (value type).
package com.zalmevel.common.form.metadata.style;

public class FormStyle {

    private Long id;
    private Long formId;
    private String content;

    public FormStyle() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
