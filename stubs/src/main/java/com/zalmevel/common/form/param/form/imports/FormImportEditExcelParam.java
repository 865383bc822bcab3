// Stand-in for the form engine library's request parameter type FormImportEditExcelParam (value type).
package com.zalmevel.common.form.param.form.imports;

public class FormImportEditExcelParam {

    private Integer rowIndex;
    private Integer sheetIndex;

    public FormImportEditExcelParam() {
    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }
}
