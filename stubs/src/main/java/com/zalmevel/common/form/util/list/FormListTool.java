// Stand-in for the form-engine library's list helper FormListTool (static helper).
package com.zalmevel.common.form.util.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class FormListTool {

    private FormListTool() {
    }

    /** Calls the action with each element and its position. */
    public static <E> void listForEach(List<E> list, BiConsumer<? super E, Integer> action) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                action.accept(list.get(i), i);
            }
        }
    }

    /** Maps each element; a null list gives an empty list. */
    public static <E, R> List<R> listObjToList(Collection<E> list, Function<? super E, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (E item : list) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    /** Whether any element matches. */
    public static <E> boolean listSome(Collection<E> list, Predicate<? super E> test) {
        if (list != null) {
            for (E item : list) {
                if (test.test(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
