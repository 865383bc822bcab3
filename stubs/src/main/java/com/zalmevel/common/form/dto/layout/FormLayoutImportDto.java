// Stand-in for the form engine's FormLayoutImportDto (layout import field entry; value type).
package com.zalmevel.common.form.dto.layout;

public class FormLayoutImportDto {

    public FormLayoutImportDto() {
    }
}
