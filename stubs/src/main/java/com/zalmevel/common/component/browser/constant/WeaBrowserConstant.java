// Stand-in for the platform's browser framework constants WeaBrowserConstant (keys of a picker's result map).
package com.zalmevel.common.component.browser.constant;

public class WeaBrowserConstant {

    public static final String BROWSER_RESULT_COLUMN = "columns";

    public static final String BROWSER_RESULT_DATA = "datas";

    public static final String BROWSER_RESULT_DATA_TYPE = "dataType";

    public static final String BROWSER_RESULT_TEMPLATE = "template";

    public static final String BROWSER_RESULT_TOTAL = "total";

    public WeaBrowserConstant() {
    }
}
