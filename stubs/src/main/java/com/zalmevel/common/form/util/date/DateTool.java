// Stand-in for the form-engine library's date helper DateTool (static helper).
package com.zalmevel.common.form.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateTool {

    public static final String FORMAT_YMD = "yyyy-MM-dd";

    public static final String FORMAT_YMD_HS = "yyyy-MM-dd HH:mm:ss";

    private static final String[] PARSE_FORMATS = {FORMAT_YMD_HS, "yyyy-MM-dd HH:mm", FORMAT_YMD};

    private DateTool() {
    }

    /** The date as text in the pattern; no date gives null. */
    public static String dateFormat(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** Parses date-time, date-minute or plain date text; blank text gives null. */
    public static Date dateParse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : PARSE_FORMATS) {
            Date date = parse(text.trim(), pattern);
            if (date != null) {
                return date;
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    /** Parses text in the pattern, or else in one of the usual date forms; blank text gives null. */
    public static Date dateParse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Date date = parse(text.trim(), pattern);
        return date != null ? date : dateParse(text);
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
