// Stand-in for the platform's search component type WeaSearchConditionItem (one advanced-search input; value type).
package com.zalmevel.common.component.search.item;

import com.zalmevel.common.component.browser.entity.WeaBrowserBean;

import java.util.List;
import java.util.Map;

public class WeaSearchConditionItem {

    private WeaSearchConditionItemType conditionType;

    private List<WeaSearchConditionOption> options;

    private WeaBrowserBean browserBean;

    private String customParameterName;

    private String maxLength;

    private String placeholder;

    private Map<String, Object> otherParams;

    public WeaSearchConditionItem() {
    }

    public WeaSearchConditionItem(WeaSearchConditionItemType conditionType) {
        this.conditionType = conditionType;
    }

    public WeaSearchConditionItem(WeaSearchConditionItemType conditionType, List<WeaSearchConditionOption> options) {
        this.conditionType = conditionType;
        this.options = options;
    }

    public WeaSearchConditionItemType getConditionType() {
        return conditionType;
    }

    public void setConditionType(WeaSearchConditionItemType conditionType) {
        this.conditionType = conditionType;
    }

    public List<WeaSearchConditionOption> getOptions() {
        return options;
    }

    public void setOptions(List<WeaSearchConditionOption> options) {
        this.options = options;
    }

    public WeaBrowserBean getBrowserBean() {
        return browserBean;
    }

    public void setBrowserBean(WeaBrowserBean browserBean) {
        this.browserBean = browserBean;
    }

    public String getCustomParameterName() {
        return customParameterName;
    }

    public void setCustomParameterName(String customParameterName) {
        this.customParameterName = customParameterName;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public Map<String, Object> getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(Map<String, Object> otherParams) {
        this.otherParams = otherParams;
    }
}
