// Stand-in for the form-engine library's helper CommonUtils (static helper).
package com.zalmevel.common.form.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** Adds the bean's non-null readable properties to the map, leaving keys the map already has as they are. */
    public static void object2MapNotCovered(Map<String, Object> map, Object bean) {
        if (map == null || bean == null) {
            return;
        }
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor property : info.getPropertyDescriptors()) {
                if (property.getReadMethod() == null || map.containsKey(property.getName())) {
                    continue;
                }
                Object value = property.getReadMethod().invoke(bean);
                if (value != null) {
                    map.put(property.getName(), value);
                }
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("cannot read " + bean.getClass().getName(), e);
        }
    }
}
