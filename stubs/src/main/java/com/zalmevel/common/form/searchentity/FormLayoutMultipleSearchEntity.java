// Stand-in for the form engine library's search entity FormLayoutMultipleSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

public class FormLayoutMultipleSearchEntity {

    public FormLayoutMultipleSearchEntity() {
    }
}
