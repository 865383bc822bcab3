// Stand-in for the platform's browser framework base class of a picker (hooks the browser host calls; defaults derive from getBrowserData).
package com.zalmevel.common.component.browser.service;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.constant.WeaBrowserConstant;
import com.zalmevel.common.component.browser.entity.WeaBrowserBaseBean;
import com.zalmevel.common.component.search.WeaSearchCondition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.core.annotation.AnnotationUtils;

public abstract class AbstractWeaBrowserBaseService implements Serializable {

    private static final long serialVersionUID = 1L;

    public AbstractWeaBrowserBaseService() {
    }

    /** Dialog settings; by default a plain dialog without advanced search. */
    public WeaBrowserBaseBean init(Map<String, Object> params) throws Exception {
        return new WeaBrowserBaseBean();
    }

    /** One page of rows for the request; every picker answers this. */
    public abstract Map<String, Object> getBrowserData(Map<String, Object> params) throws Exception;

    /** By default the rows of getBrowserData for the same request, without columns or other settings. */
    public Map<String, Object> browserAutoComplete(Map<String, Object> params) throws Exception {
        Map<String, Object> result = new HashMap<>();
        result.put(WeaBrowserConstant.BROWSER_RESULT_DATA, rowsOf(getBrowserData(params)));
        return result;
    }

    /** By default the number of rows getBrowserData finds when asked for everything in one page. */
    public int getTotal(Map<String, Object> params) throws Exception {
        return allRows(params).size();
    }

    /** By default an advanced search without items, keyed by the picker's module and type. */
    public WeaSearchCondition getBrowserConditionInfo(Map<String, Object> params) {
        WeaBrowserTypeLink link = AnnotationUtils.findAnnotation(getClass(), WeaBrowserTypeLink.class);
        String key = link == null ? getClass().getSimpleName() : link.module() + "_" + link.type();
        WeaSearchCondition condition = new WeaSearchCondition(key);
        condition.setGroups(new ArrayList<>());
        condition.setItems(new HashMap<>());
        condition.setLayout(new ArrayList<>());
        return condition;
    }

    /** By default the rows among all rows whose id is one of the comma-separated selectIds. */
    public Map<String, Object> getMultBrowserDestData(Map<String, Object> params) throws Exception {
        Object selectIds = params == null ? null : params.get("selectIds");
        Set<String> ids = new HashSet<>();
        if (selectIds != null) {
            for (String id : Arrays.asList(String.valueOf(selectIds).split(","))) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        List<Object> chosen = new ArrayList<>();
        if (!ids.isEmpty()) {
            for (Object row : allRows(params)) {
                if (row instanceof Map && ids.contains(String.valueOf(((Map<?, ?>) row).get("id")))) {
                    chosen.add(row);
                }
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put(WeaBrowserConstant.BROWSER_RESULT_DATA, chosen);
        return result;
    }

    /** By default the same answer as getBrowserData. */
    public Map<String, Object> associate(Map<String, Object> params) throws Exception {
        return getBrowserData(params);
    }

    private List<Object> allRows(Map<String, Object> params) throws Exception {
        Map<String, Object> all = params == null ? new HashMap<>() : new HashMap<>(params);
        all.put("current", 1);
        all.put("pageSize", Integer.MAX_VALUE);
        return rowsOf(getBrowserData(all));
    }

    private static List<Object> rowsOf(Map<String, Object> result) {
        Object data = result == null ? null : result.get(WeaBrowserConstant.BROWSER_RESULT_DATA);
        return data instanceof Collection ? new ArrayList<>((Collection<?>) data) : new ArrayList<>();
    }
}
