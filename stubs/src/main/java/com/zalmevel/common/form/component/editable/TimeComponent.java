// Stand-in for the form-engine library's time-of-day field component TimeComponent (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.EditableComponent;

public class TimeComponent extends EditableComponent {

    private String placeholder;

    private boolean showSeconds;

    public TimeComponent() {
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isShowSeconds() {
        return showSeconds;
    }

    public void setShowSeconds(boolean showSeconds) {
        this.showSeconds = showSeconds;
    }
}
