// Stand-in for the form engine's long text of a form data detail (value type).
package com.zalmevel.common.form.data.text;

public class FormDataText {
    private String content;

    public FormDataText() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
