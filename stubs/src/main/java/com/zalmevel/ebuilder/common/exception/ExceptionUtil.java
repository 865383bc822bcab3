// Stand-in for the page designer's exception helper ExceptionUtil.
package com.zalmevel.ebuilder.common.exception;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExceptionUtil {

    private static final Pattern SERVICE = Pattern.compile("(?i)service\\s*[:=]?\\s*([\\w.$]+)");

    /** Name of the remote service that a failed remote call names in its message, else the exception's class name. */
    public static String getServiceName(Exception e) {
        String message = e.getMessage();
        if (message != null) {
            Matcher matcher = SERVICE.matcher(message);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return e.getClass().getSimpleName();
    }
}
