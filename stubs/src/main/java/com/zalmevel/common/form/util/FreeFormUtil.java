// Stand-in for the form-engine library's helper FreeFormUtil (static helper).
package com.zalmevel.common.form.util;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.Map;

public final class FreeFormUtil {

    private FreeFormUtil() {
    }

    /** Records a timing entry when timing was asked for. */
    public static void buildCostTime(Boolean cost, String key, String value, Map<String, String> costTime) {
        if (Boolean.TRUE.equals(cost) && costTime != null) {
            costTime.put(key, value);
        }
    }

    /** The module a new form belongs to, by the module's name. */
    public static String convertToBelongModule(ModuleSource module) {
        return module == null ? null : module.name();
    }

    /**
     * Turns a field layout detail (a component's JSON: id, pid, type, config) into the older structure, which keeps
     * the settings at the top level with the kind as componentKey.
     */
    @SuppressWarnings("unchecked")
    public static <T> T convertToOldLayoutDetail(T layoutDetail) {
        com.alibaba.fastjson.JSONObject detail = com.alibaba.fastjson.JSON.parseObject(String.valueOf(layoutDetail));
        com.alibaba.fastjson.JSONObject old = new com.alibaba.fastjson.JSONObject(true);
        old.put("id", detail.get("id"));
        old.put("pid", detail.get("pid"));
        old.put("componentKey", detail.get("type"));
        if (detail.getJSONObject("config") != null) {
            old.putAll(detail.getJSONObject("config"));
        }
        return (T) old.toJSONString();
    }

    /** An id as text (ids exceed what a browser's numbers hold exactly). */
    public static String long4String(Long value) {
        return value == null ? null : String.valueOf(value);
    }

    /** Blank text gives null; anything else must be a whole number. */
    public static Long parseLong(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return Long.valueOf(text.trim());
    }
}
