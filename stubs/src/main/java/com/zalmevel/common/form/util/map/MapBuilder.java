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

    // The map takes the key/value types of the place it is handed to.
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> builder() {
        return (Map<K, V>) (Map<?, ?>) map;
    }
}
