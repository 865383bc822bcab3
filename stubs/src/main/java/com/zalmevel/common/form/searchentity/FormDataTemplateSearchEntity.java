// Stand-in for the form engine library's search entity FormDataTemplateSearchEntity (value type).
package com.zalmevel.common.form.searchentity;

public class FormDataTemplateSearchEntity {

    public FormDataTemplateSearchEntity() {
    }
}
