// Stand-in for the platform's search component type WeaSearchConditionLayout (one row of the advanced-search form; value type).
package com.zalmevel.common.component.search.layout;

public class WeaSearchConditionLayout {

    private String id;

    private String label;

    private String[] items;

    public WeaSearchConditionLayout() {
    }

    public WeaSearchConditionLayout(String id, String label, String... items) {
        this.id = id;
        this.label = label;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }
}
