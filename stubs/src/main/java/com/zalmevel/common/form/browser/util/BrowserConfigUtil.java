// Stand-in for the form-engine library utility BrowserConfigUtil (what kinds of browser fields take a data configuration).
package com.zalmevel.common.form.browser.util;

import java.util.List;

public class BrowserConfigUtil {

    public BrowserConfigUtil() {
    }

    public static List<String> getComponentKeyList() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public static List<String> getSupportRelateModuleList() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public static List<String> getSupportRelateTypeList() {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
