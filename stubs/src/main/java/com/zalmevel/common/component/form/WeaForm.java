// Stand-in for the platform's form component type WeaForm (a form to show: its items, layout and data; value type).
package com.zalmevel.common.component.form;

import java.util.List;
import java.util.Map;

public class WeaForm {

    private Map<String, Object> items;

    private List<Object> layout;

    private Map<String, Object> data;

    public WeaForm() {
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public void setItems(Map<String, Object> items) {
        this.items = items;
    }

    public List<Object> getLayout() {
        return layout;
    }

    public void setLayout(List<Object> layout) {
        this.layout = layout;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
