// Stand-in for the form engine's form data sharding helper (its statistics table cache is an in-memory map).
package com.zalmevel.common.form.data;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.springframework.stereotype.Service;

@Service
public class FormDataSharding {
    private final Map<String, Object> statTableCache = new ConcurrentHashMap<>();

    private volatile String cacheKey;

    public FormDataSharding() {
    }

    public void setCacheKey() {
        this.cacheKey = "form:data:sharding:" + UUID.randomUUID();
    }

    public void clearStatTableCache() {
        statTableCache.clear();
    }
}
