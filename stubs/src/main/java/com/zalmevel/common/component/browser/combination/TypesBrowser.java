// Stand-in for the platform's browser framework type TypesBrowser (a picker combining several typed pickers; value type).
package com.zalmevel.common.component.browser.combination;

import com.zalmevel.common.component.browser.entity.WeaBrowserBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TypesBrowser {

    private List<TypesBrowserOption> options = new ArrayList<>();

    private Map<String, WeaBrowserBean> browsers = new LinkedHashMap<>();

    public TypesBrowser() {
    }

    public List<TypesBrowserOption> getOptions() {
        return options;
    }

    public void setOptions(List<TypesBrowserOption> options) {
        this.options = options;
    }

    public Map<String, WeaBrowserBean> getBrowsers() {
        return browsers;
    }

    public void setBrowsers(Map<String, WeaBrowserBean> browsers) {
        this.browsers = browsers;
    }
}
