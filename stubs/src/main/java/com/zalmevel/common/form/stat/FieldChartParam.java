// Stand-in for the form library's field chart parameter (value type).
package com.zalmevel.common.form.stat;

public class FieldChartParam {
    public FieldChartParam() {
    }
}
