// Stand-in for the form-engine library's argument check helper FormAssert (static helper).
package com.zalmevel.common.form.util.lang;

import java.util.Collection;
import java.util.Map;

public final class FormAssert {

    private FormAssert() {
    }

    /** Throws with the message when any value is null, blank text, or an empty collection or map. */
    public static void notEmpty(String message, Object... values) {
        if (values == null) {
            throw new IllegalArgumentException(message);
        }
        for (Object value : values) {
            boolean empty = value == null
                    || (value instanceof CharSequence && value.toString().trim().isEmpty())
                    || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                    || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
            if (empty) {
                throw new IllegalArgumentException(message);
            }
        }
    }
}
