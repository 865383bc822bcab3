// Stand-in for the form engine's Excel row (value type).
package com.zalmevel.common.form.excel;

import java.util.ArrayList;
import java.util.List;

public class RowData {
    private List<CellData> cells = new ArrayList<>();

    public RowData() {
    }

    public List<CellData> getCells() {
        return cells;
    }

    public void setCells(List<CellData> cells) {
        this.cells = cells;
    }
}
