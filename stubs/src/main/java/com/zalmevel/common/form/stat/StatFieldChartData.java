// Stand-in for the form library's statistics chart data (value type).
package com.zalmevel.common.form.stat;

public class StatFieldChartData {
    public StatFieldChartData() {
    }
}
