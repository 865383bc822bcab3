// Stand-in for the form engine library's search entity FormDataCheckEntity (value type).
package com.zalmevel.common.form.searchentity;

public class FormDataCheckEntity {

    public FormDataCheckEntity() {
    }
}
