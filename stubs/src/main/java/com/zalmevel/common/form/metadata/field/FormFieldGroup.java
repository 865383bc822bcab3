// Stand-in for the platform's form field group type FormFieldGroup (value type).
package com.zalmevel.common.form.metadata.field;

public class FormFieldGroup {

    private Long id;
    private Long formId;
    private String name;

    public FormFieldGroup() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private Integer showOrder;

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }
}
