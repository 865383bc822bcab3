// Stand-in for the platform's table component type WeaTableColumn (a column of a picker's table; value type).
package com.zalmevel.common.component.table.column;

public class WeaTableColumn {

    private String title;

    private String dataIndex;

    public WeaTableColumn() {
    }

    public WeaTableColumn(String title, String dataIndex) {
        this.title = title;
        this.dataIndex = dataIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(String dataIndex) {
        this.dataIndex = dataIndex;
    }
}
