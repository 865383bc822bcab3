// Stand-in for the platform's search component type WeaSearchCondition (a picker's advanced-search form; value type).
package com.zalmevel.common.component.search;

import com.zalmevel.common.component.search.item.WeaSearchConditionItem;
import com.zalmevel.common.component.search.layout.WeaSearchConditionLayout;

import java.util.List;
import java.util.Map;

public class WeaSearchCondition {

    private String id;

    private List<Object> groups;

    private Map<String, WeaSearchConditionItem> items;

    private List<List<WeaSearchConditionLayout>> layout;

    public WeaSearchCondition() {
    }

    public WeaSearchCondition(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Object> getGroups() {
        return groups;
    }

    public void setGroups(List<Object> groups) {
        this.groups = groups;
    }

    public Map<String, WeaSearchConditionItem> getItems() {
        return items;
    }

    public void setItems(Map<String, WeaSearchConditionItem> items) {
        this.items = items;
    }

    public List<List<WeaSearchConditionLayout>> getLayout() {
        return layout;
    }

    public void setLayout(List<List<WeaSearchConditionLayout>> layout) {
        this.layout = layout;
    }
}
