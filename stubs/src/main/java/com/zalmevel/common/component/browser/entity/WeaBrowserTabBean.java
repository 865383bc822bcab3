// Stand-in for the platform's browser framework type WeaBrowserTabBean (one tab of a picker dialog; value type).
package com.zalmevel.common.component.browser.entity;

public class WeaBrowserTabBean {

    private String key;

    private String title;

    private boolean selected;

    private WeaBrowserBaseBean browserProps;

    public WeaBrowserTabBean() {
    }

    public WeaBrowserTabBean(String key, String title, boolean selected, WeaBrowserBaseBean browserProps) {
        this.key = key;
        this.title = title;
        this.selected = selected;
        this.browserProps = browserProps;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WeaBrowserBaseBean getBrowserProps() {
        return browserProps;
    }

    public void setBrowserProps(WeaBrowserBaseBean browserProps) {
        this.browserProps = browserProps;
    }
}
