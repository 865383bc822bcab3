// Stand-in for the form-engine library's layout linkage configuration RelateConfig (value type).
package com.zalmevel.common.form.component.base;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class RelateConfig {

    private List<RelateFunc> relateFuncs;

    private Set<String> relateIds;

    private Map<String, Component> componentMap;

    private List<String> fieldIds;

    public List<RelateFunc> getRelateFuncs() {
        return relateFuncs;
    }

    public void setRelateFuncs(List<RelateFunc> relateFuncs) {
        this.relateFuncs = relateFuncs;
    }

    public Set<String> getRelateIds() {
        return relateIds;
    }

    public void setRelateIds(Set<String> relateIds) {
        this.relateIds = relateIds;
    }

    public Map<String, Component> getComponentMap() {
        return componentMap;
    }

    public void setComponentMap(Map<String, Component> componentMap) {
        this.componentMap = componentMap;
    }

    public List<String> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<String> fieldIds) {
        this.fieldIds = fieldIds;
    }
}
