// Stand-in for the form library's Redis cache manager: an in-memory map with expiry times (service).
package com.zalmevel.common.form.redis;

import org.springframework.stereotype.Service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Service
public class FormRedisGenericCacheManager {
    private final Map<String, Entry> cache = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getGeneric(String key) {
        Entry entry = cache.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.expiresAt > 0 && entry.expiresAt < System.currentTimeMillis()) {
            cache.remove(key, entry);
            return null;
        }
        return (T) entry.value;
    }

    /**
     * Keeps the value for the given number of seconds; zero or less keeps it until it is deleted.
     */
    public void setGeneric(String key, Object value, int seconds) {
        long expiresAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        cache.put(key, new Entry(value, expiresAt));
    }

    public void deleteGeneric(String key) {
        cache.remove(key);
    }

    private static final class Entry {
        private final Object value;
        private final long expiresAt;

        private Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }
}
