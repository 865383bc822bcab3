// Stand-in for the form library's node-local form cache: an in-memory map of values per form and kind.
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.mq.FormLocalCacheDto;
import org.springframework.stereotype.Component;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.stream.Collectors;

@Component
public class FormLocalCache {
    /** The physical columns already made for a form's fields. */
    public static final String FIELD = "field";

    private static FormLocalCache instance;

    private final Map<String, FormLocalCacheDto> entries = new ConcurrentHashMap<>();

    public FormLocalCache() {
        instance = this;
    }

    /** The cache of this node, for the form services that are no Spring-injected beans' fields. */
    public static FormLocalCache instance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Long formId, String kind, Supplier<T> loader) {
        return (T) entries.computeIfAbsent(formId + ":" + kind, key -> {
            FormLocalCacheDto entry = new FormLocalCacheDto();
            entry.setFormId(formId);
            entry.setCacheKey(kind);
            entry.setValue(loader.get());
            entry.setCacheTime(new Date());
            return entry;
        }).getValue();
    }

    /** Drops the form's entry of this kind, or all its entries when kind is null. */
    public void evict(Long formId, String kind) {
        entries.values().removeIf(e -> e.getFormId().equals(formId) && (kind == null || kind.equals(e.getCacheKey())));
    }

    public List<FormLocalCacheDto> list(Long formId) {
        return entries.values().stream().filter(e -> formId == null || formId.equals(e.getFormId()))
                .collect(Collectors.toList());
    }
}
