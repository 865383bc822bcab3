// Stand-in for the form-engine library's related-form-data field component FormComponent (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

public class FormComponent extends RelateComponent {

    /** Id of the form whose records this field refers to. */
    private Long sformId;

    public FormComponent() {
    }

    public Long getSformId() {
        return sformId;
    }

    public void setSformId(Long sformId) {
        this.sformId = sformId;
    }
}
