// Stand-in for the form-engine library's chained drop-down group ComboSelect (value type).
package com.zalmevel.common.form.component.complex;

import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.Select;

import java.util.List;

public class ComboSelect extends Component {

    private List<Select> selects;

    private List<Option> options;

    public ComboSelect() {
    }

    public List<Select> getSelects() {
        return selects;
    }

    public void setSelects(List<Select> selects) {
        this.selects = selects;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
