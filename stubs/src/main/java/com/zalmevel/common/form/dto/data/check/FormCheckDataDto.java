// Stand-in for the form engine's FormCheckDataDto (result of a form data check; value type).
package com.zalmevel.common.form.dto.data.check;

import java.util.List;

public class FormCheckDataDto {

    public FormCheckDataDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private int dataCount;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    private List<Long> missingMainRows;

    public List<Long> getMissingMainRows() {
        return missingMainRows;
    }

    public void setMissingMainRows(List<Long> missingMainRows) {
        this.missingMainRows = missingMainRows;
    }

    private List<String> unknownColumns;

    public List<String> getUnknownColumns() {
        return unknownColumns;
    }

    public void setUnknownColumns(List<String> unknownColumns) {
        this.unknownColumns = unknownColumns;
    }
}
