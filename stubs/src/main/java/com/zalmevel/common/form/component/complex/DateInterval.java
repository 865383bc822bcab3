// Stand-in for the form-engine library's date range group DateInterval (value type; its start and end are DateComponents).
package com.zalmevel.common.form.component.complex;

import com.zalmevel.common.form.component.base.Component;

public class DateInterval extends Component {

    public DateInterval() {
    }
}
