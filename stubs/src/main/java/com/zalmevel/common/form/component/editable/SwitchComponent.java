// Stand-in for the form-engine library's on/off field component SwitchComponent (value type; its two states are its options).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;

public class SwitchComponent extends EditableComponent {

    public SwitchComponent() {
    }
}
