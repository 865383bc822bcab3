// Stand-in for the platform's browser framework type WeaBrowserBaseBean (what a picker's init answers; value type).
package com.zalmevel.common.component.browser.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class WeaBrowserBaseBean {

    private boolean hasAdvanceSearch;

    private String quickSearchName;

    private String quickSearchPlaceHolder;

    private Map<String, Object> browserDialogProps;

    private Map<String, Object> browserTableProps;

    private Map<String, Object> dataParams;

    private List<Object> tabs;

    public WeaBrowserBaseBean() {
    }

    public boolean isHasAdvanceSearch() {
        return hasAdvanceSearch;
    }

    public void setHasAdvanceSearch(boolean hasAdvanceSearch) {
        this.hasAdvanceSearch = hasAdvanceSearch;
    }

    public String getQuickSearchName() {
        return quickSearchName;
    }

    public void setQuickSearchName(String quickSearchName) {
        this.quickSearchName = quickSearchName;
    }

    public String getQuickSearchPlaceHolder() {
        return quickSearchPlaceHolder;
    }

    public void setQuickSearchPlaceHolder(String quickSearchPlaceHolder) {
        this.quickSearchPlaceHolder = quickSearchPlaceHolder;
    }

    public Map<String, Object> getBrowserDialogProps() {
        return browserDialogProps;
    }

    public void setBrowserDialogProps(Map<String, Object> browserDialogProps) {
        this.browserDialogProps = browserDialogProps;
    }

    public Map<String, Object> getBrowserTableProps() {
        return browserTableProps;
    }

    public void setBrowserTableProps(Map<String, Object> browserTableProps) {
        this.browserTableProps = browserTableProps;
    }

    public Map<String, Object> getDataParams() {
        return dataParams;
    }

    public void setDataParams(Map<String, Object> dataParams) {
        this.dataParams = dataParams;
    }

    public List<Object> getTabs() {
        return tabs;
    }

    public void setTabs(Collection<?> tabs) {
        this.tabs = tabs == null ? null : new ArrayList<>(tabs);
    }
}
