// Stand-in for the form-engine library's map builder MapBuilder (fluent builder).
package com.zalmevel.common.form.util.map;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public static MapBuilder create() {
        return new MapBuilder();
    }

    public MapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> builder() {
        return map;
    }
}
