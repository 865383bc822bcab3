// Stand-in for the form-engine library's reflection helper ReflectionUtils (static helper over java.lang.reflect).
package com.zalmevel.common.form.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The value of the named property: its getter (getX/isX) if it has one, else the field of that name. */
    public static Object getFieldValue(Object target, String name) {
        if (target == null) {
            throw new IllegalArgumentException("no object to read " + name + " from");
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[] {"get" + suffix, "is" + suffix}) {
            try {
                Method method = target.getClass().getMethod(getter);
                return method.invoke(target);
            } catch (NoSuchMethodException e) {
                // try the next form, then the field
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + name, e);
            }
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read " + name, e);
            }
        }
        throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no property " + name);
    }

    /** The value at a dotted path such as "formField.title"; null when a step on the way is null. */
    public static Object getChildrenFieldValue(Object target, String path) {
        Object value = target;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = getFieldValue(value, name);
        }
        return value;
    }
}
