// Stand-in for the form-engine library's list builder ListBuilder (static helper).
package com.zalmevel.common.form.util.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListBuilder {

    private ListBuilder() {
    }

    /** A new modifiable list of the items. */
    @SafeVarargs
    public static <T> List<T> newArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
