// Stand-in for the form library's field chart data (value type).
package com.zalmevel.common.form.stat;

public class FieldChartData {
    public FieldChartData() {
    }
}
