// Stand-in for the form engine's Excel sheet preview (value type).
package com.zalmevel.common.form.excel.model;

import com.zalmevel.common.form.excel.RowData;
import java.util.ArrayList;
import java.util.List;

public class SheetData {
    private Integer sheetIndex;
    private String name;
    private int maxColumnIndex;
    private List<RowData> rowDatas = new ArrayList<>();

    public SheetData() {
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxColumnIndex() {
        return maxColumnIndex;
    }

    public void setMaxColumnIndex(int maxColumnIndex) {
        this.maxColumnIndex = maxColumnIndex;
    }

    public List<RowData> getRowDatas() {
        return rowDatas;
    }

    public void setRowDatas(List<RowData> rowDatas) {
        this.rowDatas = rowDatas;
    }
}
