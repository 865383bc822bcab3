// Stand-in for the platform's label look-up SystemEnv: no label store here, so every label is the caller's default text.
package com.zalmevel.common.i18n.label;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemEnv {

    public static String getHtmlLabelName(long labelId, String defaultText) {
        return defaultText;
    }

    public static String getHtmlLabelName(long labelId, int langId, String defaultText) {
        return defaultText;
    }

    public static String getHtmlLabelName(long labelId, int langId, String tenantKey, String defaultText) {
        return defaultText;
    }

    /** Translations by label id; with no label store none is known, so callers keep their own names. */
    public static Map<String, String> getHtmlLabelNames(List<Long> labelIds, int langId, String tenantKey) {
        return new HashMap<>();
    }
}
