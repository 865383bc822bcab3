// Stand-in for the page designer's component registry ComponentCacheUtil: the components listed in
// stub-data/ebuilder-components.json (the registry is filled by the page designer, which is not part of this service).
package com.zalmevel.ebuilder.coms.api.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class ComponentCacheUtil {

    private final ObjectMapper mapper = new ObjectMapper();
    private final byte[] components;

    public ComponentCacheUtil() {
        try (InputStream in = new ClassPathResource("stub-data/ebuilder-components.json").getInputStream()) {
            components = in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A fresh list each call, so callers may change the entries. */
    public List<ComponentEntity> getComponentList() {
        try {
            return mapper.readValue(components, new TypeReference<List<ComponentEntity>>() { });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
