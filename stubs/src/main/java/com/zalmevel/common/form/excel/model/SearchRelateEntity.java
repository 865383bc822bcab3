// Stand-in for the form engine's relate data search (value type).
package com.zalmevel.common.form.excel.model;

public class SearchRelateEntity {
    public SearchRelateEntity() {
    }
}
