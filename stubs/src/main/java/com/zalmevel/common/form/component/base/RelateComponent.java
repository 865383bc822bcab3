// Stand-in for the form-engine library's component that refers to other records, RelateComponent (value type).
package com.zalmevel.common.form.component.base;

import com.zalmevel.common.form.excel.model.RelateData;

import java.util.Map;

public class RelateComponent extends EditableComponent {

    private boolean unique;

    private Map<String, RelateData> relateDataMap;

    public RelateComponent() {
    }

    /** With the names looked up for the import, each name in the content must be one of them. */
    @Override
    protected CheckMessage checkFilledValue(String value) {
        if (relateDataMap == null || relateDataMap.containsKey(value)) {
            return new CheckMessage(true, null);
        }
        if (unique) {
            return new CheckMessage(false, getTitle() + " 未找到: " + value);
        }
        // a company suffix "Co.,Ltd" is one name, not two
        String masked = value.replace("Co.,Ltd", "Co.;Ltd").replace("CO.,LTD", "CO.;LTD").replace("co.,ltd", "co.;ltd");
        for (String part : masked.split(",")) {
            String name = part.trim().replace(".;", ".,");
            if (!name.isEmpty() && !relateDataMap.containsKey(name)) {
                return new CheckMessage(false, getTitle() + " 未找到: " + name);
            }
        }
        return new CheckMessage(true, null);
    }

    public boolean getUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public Map<String, RelateData> getRelateDataMap() {
        return relateDataMap;
    }

    public void setRelateDataMap(Map<String, RelateData> relateDataMap) {
        this.relateDataMap = relateDataMap;
    }
}
