/*
 * Turns a list of arbitrary objects into a list of string maps, one map per object, for browser
 * results. Each entry of the caller's map names an output key and says where to read its value: a
 * field name, or a ValueConvertor that supplies both the field name and a conversion. An empty or
 * null key map always yields an empty list. Each value that fails to read or convert is logged and
 * left out, but the row is still added.
 */
package com.zalmevel.form.browser.utils;

import com.zalmevel.common.form.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormBrowserUtils {
    private static final Logger logger = LoggerFactory.getLogger(FormBrowserUtils.class);

    /**
     * Each row maps the caller's output key to the value ReflectionUtils.getFieldValue returns for
     * the mapped field name. A null value is stored as a real null, not the text "null". Every row
     * is a new HashMap, so key order within a row is not kept.
     */
    public static <T> List<Object> convertResultData(List<T> dataList, Map<String, String> keyValues) {
        List<Object> resultData = new ArrayList<>();
        if (MapUtils.isEmpty(keyValues)) {
            return resultData;
        }

        if (CollectionUtils.isNotEmpty(dataList)) {
            for (T data : dataList) {
                Map<String, String> dataMap = new HashMap<>();
                for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                    try {
                        Object fieldValue = ReflectionUtils.getFieldValue(data, entry.getValue());
                        if (fieldValue == null) {
                            dataMap.put(entry.getKey(), null);
                        } else {
                            dataMap.put(entry.getKey(), String.valueOf(fieldValue));
                        }
                    } catch (Exception e) {
                        logger.error("错误的数据格式", e);
                    }
                }
                resultData.add(dataMap);
            }
        }
        return resultData;
    }

    /**
     * Unlike convertResultData, a null from convert is passed to String.valueOf and stored as the
     * four-letter string "null". For example, a convertor that returns null for a blank field puts
     * "null" under its key.
     */
    public static <T> List<Object> convertResultDataByConvertor(List<T> dataList, Map<String, ValueConvertor> keyValues) {
        List<Object> resultData = new ArrayList<>();
        if (MapUtils.isEmpty(keyValues)) {
            return resultData;
        }

        if (CollectionUtils.isNotEmpty(dataList)) {
            for (T data : dataList) {
                Map<String, String> dataMap = new HashMap<>();
                for (Map.Entry<String, ValueConvertor> entry : keyValues.entrySet()) {
                    try {
                        Object fieldValue = ReflectionUtils.getFieldValue(data, entry.getValue().getFieldName());
                        // If convert throws, the catch below skips only this key; the other keys
                        // of the same row are still filled.
                        dataMap.put(entry.getKey(), String.valueOf(entry.getValue().convert(fieldValue)));
                    } catch (Exception e) {
                        logger.error("错误的数据格式", e);
                    }
                }
                resultData.add(dataMap);
            }
        }
        return resultData;
    }

    public static <T> List<Object> convertResultDataByConvertor(List<T> dataList, Map<String, ValueConvertor> keyValues, boolean needChildrenProperties) {
        List<Object> resultData = new ArrayList<>();
        if (MapUtils.isEmpty(keyValues)) {
            return resultData;
        }

        if (CollectionUtils.isNotEmpty(dataList)) {
            for (T data : dataList) {
                Map<String, String> dataMap = new HashMap<>();
                for (Map.Entry<String, ValueConvertor> entry : keyValues.entrySet()) {
                    try {
                            // The value is read with getChildrenFieldValue rather than
                            // getFieldValue; otherwise the loop matches the two-argument overload.
                            Object fieldValue = ReflectionUtils.getChildrenFieldValue(data, entry.getValue().getFieldName());
                        dataMap.put(entry.getKey(), String.valueOf(entry.getValue().convert(fieldValue)));
                    } catch (Exception e) {
                        logger.error("错误的数据格式", e);
                    }
                }
                resultData.add(dataMap);
            }
        }
        return resultData;
    }


    /**
     * Lets a caller pair a source field name with its own conversion; convert receives the raw
     * field value, which may be null.
     */
    public interface ValueConvertor {
        String getFieldName();

        Object convert(Object value);
    }


}
