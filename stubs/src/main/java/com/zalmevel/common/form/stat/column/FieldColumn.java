// Stand-in for the form library's statistics field column (value type).
package com.zalmevel.common.form.stat.column;

public class FieldColumn {
    private Long id;
    private String componentKey;

    public FieldColumn() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }
}
