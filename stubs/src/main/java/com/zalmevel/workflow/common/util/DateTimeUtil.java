// Stand-in for the workflow product's date helper DateTimeUtil.
package com.zalmevel.workflow.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The date (or date and time) written in full in one of PATTERNS, else null. */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) {
                return date;
            }
        }
        return null;
    }
}
