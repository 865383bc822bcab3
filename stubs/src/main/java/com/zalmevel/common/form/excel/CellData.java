// Stand-in for the form engine's Excel cell value (value type).
package com.zalmevel.common.form.excel;

public class CellData {
    private int index;
    private Object value;
    private Short color;
    private String comment;

    public CellData() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Short getColor() {
        return color;
    }

    public void setColor(Short color) {
        this.color = color;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
