// Stand-in for the form-engine library's related-workflow field component Workflow (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.RelateComponent;

public class Workflow extends RelateComponent {

    /** Id of the form whose records this field refers to. */
    private Long sformId;

    public Workflow() {
    }

    public Long getSformId() {
        return sformId;
    }

    public void setSformId(Long sformId) {
        this.sformId = sformId;
    }
}
