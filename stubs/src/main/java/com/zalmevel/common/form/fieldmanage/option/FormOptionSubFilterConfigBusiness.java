// Stand-in for the form engine's option sub-field filter configuration (value type).
package com.zalmevel.common.form.fieldmanage.option;

public class FormOptionSubFilterConfigBusiness {
    private Long formId;
    private Long mainFieldId;

    public FormOptionSubFilterConfigBusiness() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getMainFieldId() {
        return mainFieldId;
    }

    public void setMainFieldId(Long mainFieldId) {
        this.mainFieldId = mainFieldId;
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long subFormId;

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    private Long subFieldId;

    public Long getSubFieldId() {
        return subFieldId;
    }

    public void setSubFieldId(Long subFieldId) {
        this.subFieldId = subFieldId;
    }
}
