// Stand-in for the form engine's TableFieldDto (field template row; browser rows read formField.* by reflection; value type).
package com.zalmevel.common.form.dto.field.table;

import com.zalmevel.common.form.metadata.field.FormField;

public class TableFieldDto {

    private FormField formField;

    public TableFieldDto() {
    }

    public FormField getFormField() {
        return formField;
    }

    public void setFormField(FormField formField) {
        this.formField = formField;
    }
}
