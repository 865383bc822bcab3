// Stand-in for the platform's browser framework enum WeaBrowserDataType (how a picker's rows are shown).
package com.zalmevel.common.component.browser.constant;

public enum WeaBrowserDataType {

    LIST_DATA("list"),

    LIST_TABLE_DATA("table");

    private final String type;

    WeaBrowserDataType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
