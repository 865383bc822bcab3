// Stand-in for the form-engine library's related-application-data field component Ebuilder (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

public class Ebuilder extends RelateComponent {

    /** Id of the form whose records this field refers to. */
    private Long sformId;

    private String formName;

    /** Field of the referred form that gives a record's title. */
    private String dataTitle;

    public Ebuilder() {
    }

    public Long getSformId() {
        return sformId;
    }

    public void setSformId(Long sformId) {
        this.sformId = sformId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }
}
