// Stand-in for the workflow product's conversion helper DataTransUtil.
package com.zalmevel.workflow.common.util;

public class DataTransUtil {

    /** "" for null, else the value's text. */
    public static String null2String(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The value as an int, or -1 when it is not a whole number. */
    public static int getIntValue(Object value) {
        return getIntValue(null2String(value), -1);
    }

    public static int getIntValue(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The value as a long, or -1 when it is not a whole number. */
    public static long getLongValue(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1L;
        }
    }
}
