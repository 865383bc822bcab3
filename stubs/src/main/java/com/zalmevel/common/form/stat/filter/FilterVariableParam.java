// Stand-in for the form library's statistics filter variable (value type).
package com.zalmevel.common.form.stat.filter;

public class FilterVariableParam {
    public FilterVariableParam() {
    }
}
