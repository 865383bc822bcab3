// Stand-in for the platform's common field type FormCommonField (value type).
package com.zalmevel.common.form.metadata.field;

public class FormCommonField {

    private Long id;
    private String title;
    private String componentKey;

    public FormCommonField() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }
}
