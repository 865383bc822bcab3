// Stand-in for the form engine's FormLayoutDesignerDto (layout designer URL list; value type).
package com.zalmevel.common.form.dto.layout.designer;

public class FormLayoutDesignerDto {

    public FormLayoutDesignerDto() {
    }
}
