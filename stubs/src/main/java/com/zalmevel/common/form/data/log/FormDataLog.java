// Stand-in for the form engine's form data log entry (value type).
package com.zalmevel.common.form.data.log;

public class FormDataLog {
    private String content;
    private String newContent;

    public FormDataLog() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }
}
