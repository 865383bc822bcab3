// Stand-in for the form-engine library's collection helper FormUtils (static helper).
package com.zalmevel.common.form.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class FormUtils {

    private FormUtils() {
    }

    /** Maps each element to an item of the given class; a null list gives an empty list. */
    public static <E, T> List<T> listObjToList(Collection<E> list, Class<T> clazz, Function<? super E, ? extends T> mapper) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (E item : list) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    /** Indexes the elements by the key the function gives; a later element with the same key wins. */
    public static <E, K> Map<K, E> listObjToMapKey(Collection<E> list, Class<K> keyClass, Function<? super E, ? extends K> keyOf) {
        Map<K, E> result = new LinkedHashMap<>();
        if (list != null) {
            for (E item : list) {
                result.put(keyOf.apply(item), item);
            }
        }
        return result;
    }

    @SafeVarargs
    public static <T> List<T> newArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
