// Stand-in for the form engine's FormFieldRelateLayoutDto (layouts related to a field; value type).
package com.zalmevel.common.form.dto.layout.component;

import com.zalmevel.common.form.layout.FormLayoutMultiple;
import java.util.List;

public class FormFieldRelateLayoutDto {

    private List<FormLayoutMultiple> formLayouts;

    public FormFieldRelateLayoutDto() {
    }

    public List<FormLayoutMultiple> getFormLayouts() {
        return formLayouts;
    }

    public void setFormLayouts(List<FormLayoutMultiple> formLayouts) {
        this.formLayouts = formLayouts;
    }
}
