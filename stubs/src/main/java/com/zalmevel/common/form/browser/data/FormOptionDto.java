// Stand-in for the form-engine library type FormOptionDto (one option of a select field; value type, the code only names it).
package com.zalmevel.common.form.browser.data;

public class FormOptionDto {

    public FormOptionDto() {
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String parentId;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
