// Stand-in for the platform's language helper I18nLanguageUtil: every employee uses the one default language.
package com.zalmevel.common.i18n.tool.util;

public class I18nLanguageUtil {

    /** The language id used for every employee. */
    public static final int DEFAULT_LANG_ID = 7;

    public static int getLangId(Long employeeId) {
        return DEFAULT_LANG_ID;
    }
}
