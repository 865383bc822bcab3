// Stand-in for the form engine's FormDataRedundancyDto (redundant field data row; value type).
package com.zalmevel.common.form.dto.data;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;

public class FormDataRedundancyDto {

    private FormField field;
    private Long rowId;
    private List<FormDataOptionDto> options;
    private SimpleEmployee operator;

    public FormDataRedundancyDto() {
    }

    public FormField getField() {
        return field;
    }

    public void setField(FormField field) {
        this.field = field;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public List<FormDataOptionDto> getOptions() {
        return options;
    }

    public void setOptions(List<FormDataOptionDto> options) {
        this.options = options;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }
}
