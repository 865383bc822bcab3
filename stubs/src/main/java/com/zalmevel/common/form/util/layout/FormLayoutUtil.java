// Stand-in for the form-engine library's layout helper FormLayoutUtil (static helper).
package com.zalmevel.common.form.util.layout;

import java.util.Map;

public final class FormLayoutUtil {

    private FormLayoutUtil() {
    }

    /** Records the time elapsed since startTime (milliseconds) under the step's name followed by the suffix. */
    public static void addCostTime(Map<String, String> costTime, long startTime, String step, String suffix) {
        if (costTime != null) {
            costTime.put(step + (suffix == null ? "" : suffix), (System.currentTimeMillis() - startTime) + " ms");
        }
    }
}
