// Stand-in for the form-engine library's radio-button field component RadioBox (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

public class RadioBox extends EditableComponent {

    public RadioBox() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        return checkOptionNames(new String[] {value}, null);
    }
}
