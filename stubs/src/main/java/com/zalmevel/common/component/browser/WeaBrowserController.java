// Stands in for the platform's browser framework: serves /api/{module}/browser/{type}/{action} from the @WeaBrowserTypeLink pickers.
package com.zalmevel.common.component.browser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.entity.WeaBrowserBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserTypesService;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Actions: init, data (getBrowserData), autoComplete (browserAutoComplete), total (getTotal),
 * condition (getBrowserConditionInfo), destData (getMultBrowserDestData), associate.
 * A picker combining several types answers init with its TypesBrowser. The params are the query/form
 * parameters (one value: String, repeated: List) overlaid with the JSON object of the body.
 */
@RestController
@RequestMapping("/api/{module}/browser/{type}")
public class WeaBrowserController {

    private final ApplicationContext context;

    private final ObjectMapper objectMapper;

    private volatile Map<String, Object> links;

    public WeaBrowserController(ApplicationContext context, ObjectMapper objectMapper) {
        this.context = context;
        this.objectMapper = objectMapper;
    }

    @RequestMapping(value = "/{action}", method = {RequestMethod.GET, RequestMethod.POST})
    public WeaResult<Object> handle(@PathVariable("module") String module, @PathVariable("type") String type,
                                    @PathVariable("action") String action, HttpServletRequest request) {
        try {
            Map<String, Object> params = readParams(request);
            Object picker = links().get(module + "/" + type);
            if (picker == null) {
                // a pair that a combining picker advertises is served by that picker's module for the same type
                String hostModule = advertisedBy(module, type);
                picker = hostModule == null ? null : links().get(hostModule + "/" + type);
                if (picker != null) {
                    params.putIfAbsent("module", module);
                }
            }
            if (picker == null) {
                return WeaResult.fail("no browser for module '" + module + "' and type '" + type + "'", true);
            }
            if (picker instanceof AbstractWeaBrowserTypesService) {
                if ("init".equals(action)) {
                    return WeaResult.success(((AbstractWeaBrowserTypesService) picker).getTypesBrowser(module, params));
                }
                return WeaResult.fail("browser '" + module + "/" + type + "' combines types and answers only init", true);
            }
            AbstractWeaBrowserBaseService browser = (AbstractWeaBrowserBaseService) picker;
            switch (action) {
                case "init":
                    return WeaResult.success(browser.init(params));
                case "data":
                    return WeaResult.success(browser.getBrowserData(params));
                case "autoComplete":
                    return WeaResult.success(browser.browserAutoComplete(params));
                case "total":
                    return WeaResult.success(browser.getTotal(params));
                case "condition":
                    return WeaResult.success(browser.getBrowserConditionInfo(params));
                case "destData":
                    return WeaResult.success(browser.getMultBrowserDestData(params));
                case "associate":
                    return WeaResult.success(browser.associate(params));
                default:
                    return WeaResult.fail("unknown browser action '" + action + "'", true);
            }
        } catch (Exception e) {
            return WeaResult.fail(e.getMessage() != null ? e.getMessage() : e.getClass().getName(), true);
        }
    }

    private Map<String, Object> readParams(HttpServletRequest request) throws Exception {
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            String[] values = entry.getValue();
            params.put(entry.getKey(), values.length == 1 ? values[0] : Arrays.asList(values));
        }
        String contentType = request.getContentType();
        if (contentType != null && contentType.toLowerCase().contains("json")) {
            try (InputStream in = request.getInputStream()) {
                byte[] body = in.readAllBytes();
                if (body.length > 0 && new String(body, "UTF-8").trim().length() > 0) {
                    Map<String, Object> json = objectMapper.readValue(body, new TypeReference<Map<String, Object>>() { });
                    if (json != null) {
                        params.putAll(json);
                    }
                }
            }
        }
        return params;
    }

    private String advertisedBy(String module, String type) {
        for (Map.Entry<String, Object> link : links().entrySet()) {
            if (link.getValue() instanceof AbstractWeaBrowserTypesService) {
                String linkModule = link.getKey().substring(0, link.getKey().indexOf('/'));
                Map<String, WeaBrowserBean> browsers = ((AbstractWeaBrowserTypesService) link.getValue())
                        .getTypesBrowser(linkModule, new HashMap<>()).getBrowsers();
                for (WeaBrowserBean bean : browsers.values()) {
                    if (module.equals(bean.getModule()) && type.equals(bean.getType())) {
                        return linkModule;
                    }
                }
            }
        }
        return null;
    }

    private Map<String, Object> links() {
        if (links == null) {
            Map<String, Object> found = new LinkedHashMap<>();
            for (String name : context.getBeanNamesForAnnotation(WeaBrowserTypeLink.class)) {
                WeaBrowserTypeLink link = context.findAnnotationOnBean(name, WeaBrowserTypeLink.class);
                found.put(link.module() + "/" + link.type(), context.getBean(name));
            }
            links = found;
        }
        return links;
    }
}
