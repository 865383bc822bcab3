// Stand-in for the form library's Excel import sheet preview result (value type).
package com.zalmevel.common.form.imports;

import com.zalmevel.common.form.excel.CellData;
import com.zalmevel.common.form.excel.RowData;

import java.util.List;

public class FormImportEditExcelResult {
    private Integer sheetIndex;
    private int rowIndex;
    private String formName;
    private List<CellData> titleList;
    private List<RowData> rowDatas;

    public FormImportEditExcelResult() {
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public List<CellData> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<CellData> titleList) {
        this.titleList = titleList;
    }

    public List<RowData> getRowDatas() {
        return rowDatas;
    }

    public void setRowDatas(List<RowData> rowDatas) {
        this.rowDatas = rowDatas;
    }
}
