// Stand-in for the form-engine library's form function type FormFunc (value type).
package com.zalmevel.common.form.component.base;

public class FormFunc {

    public FormFunc() {
    }
}
