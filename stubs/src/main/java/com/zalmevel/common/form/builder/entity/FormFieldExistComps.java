// Stand-in for the form engine's record of the components a field exists in (value type).
package com.zalmevel.common.form.builder.entity;

public class FormFieldExistComps {
    public FormFieldExistComps() {
    }
}
