// Stand-in for the form-engine library's multiple-choice drop-down component SelectMultiple (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

public class SelectMultiple extends EditableComponent {

    public SelectMultiple() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        return checkOptionNames(value.split(","), null);
    }
}
