// Stand-in for the form-engine library type FormBrowserEntityDto (one browser data entry: id, shown text, raw data; value type).
package com.zalmevel.common.form.browser.data;

public class FormBrowserEntityDto {

    private String id;

    private String content;

    private Object data;

    public FormBrowserEntityDto() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
