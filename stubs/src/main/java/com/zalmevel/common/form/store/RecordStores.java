// Stand-in storage of the form-engine library: one RecordStore per kind of record, shared by every service.
package com.zalmevel.common.form.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class RecordStores {

    private final Map<Class<?>, RecordStore<?>> stores = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> RecordStore<T> of(Class<T> kind) {
        return (RecordStore<T>) stores.computeIfAbsent(kind, k -> new RecordStore<>(kind));
    }
}
