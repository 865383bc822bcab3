// Stand-in for the form engine's FormDataDtoParam (batch form data save request; value type).
package com.zalmevel.common.form.dto.data;

public class FormDataDtoParam {

    private Long relationId;

    public FormDataDtoParam() {
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }
}
