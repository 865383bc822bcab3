// Stand-in for the form-engine library's single-choice drop-down component Select (value type).
package com.zalmevel.common.form.component.editable;

import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.EditableComponent;

public class Select extends EditableComponent {

    /** Position (from 1) of this drop-down in a chained group; null when it stands alone. */
    private Integer comboIndex;

    /** Number of levels of the chained group it belongs to. */
    private Integer parentLeave = 0;

    /** Value chosen in the drop-down one level up. */
    private String parent;

    public Select() {
    }

    @Override
    protected CheckMessage checkFilledValue(String value) {
        return checkOptionNames(new String[] {value}, parent);
    }

    public Integer getComboIndex() {
        return comboIndex;
    }

    public void setComboIndex(Integer comboIndex) {
        this.comboIndex = comboIndex;
    }

    public Integer getParentLeave() {
        return parentLeave;
    }

    public void setParentLeave(Integer parentLeave) {
        this.parentLeave = parentLeave;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
