// Stand-in for the platform's search component enum WeaSearchConditionItemType (kind of an advanced-search input).
package com.zalmevel.common.component.search.item;

public enum WeaSearchConditionItemType {

    INPUT,

    SELECT,

    BROWSER,

    DATETIMEPICKER
}
