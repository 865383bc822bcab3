// Stand-in for the form-engine library's money amount field component Money (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

import java.math.BigDecimal;

public class Money extends EditableComponent {

    /** Decimal places, or "sel"/empty when not fixed. */
    private String pointSize;

    public Money() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        try {
            new BigDecimal(value.replace(",", ""));
            return new CheckMessage(true, null);
        } catch (NumberFormatException e) {
            return new CheckMessage(false, getTitle() + " 不是数字: " + value);
        }
    }

    public String getPointSize() {
        return pointSize;
    }

    public void setPointSize(String pointSize) {
        this.pointSize = pointSize;
    }
}
