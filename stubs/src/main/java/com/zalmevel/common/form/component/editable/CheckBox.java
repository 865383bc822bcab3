// Stand-in for the form-engine library's check-box field component CheckBox (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

public class CheckBox extends EditableComponent {

    public CheckBox() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        return checkOptionNames(value.split(","), null);
    }
}
