// Stand-in for the platform's memcache client MemcacheClient (in-memory map).
package com.zalmevel.teams.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class MemcacheClient<T> {

    private final Map<String, T> values = new ConcurrentHashMap<>();

    public T get(String key) {
        return values.get(key);
    }

    /** How the platform's other parts (e.g. the mobile position page) fill the cache. */
    public void set(String key, T value) {
        values.put(key, value);
    }
}
