// Stand-in for the form-engine library's JSON helper FormJSONUtil (static helper over fastjson).
package com.zalmevel.common.form.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public final class FormJSONUtil {

    private FormJSONUtil() {
    }

    /** Parses a JSON array into a list of the given class; blank text gives an empty list. */
    public static <T> List<T> parseToList(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, clazz);
    }
}
