// Stand-in for the platform's search component type WeaSearchConditionOption (one choice of a select input; value type).
package com.zalmevel.common.component.search.item;

public class WeaSearchConditionOption {

    private String id;

    private String content;

    public WeaSearchConditionOption() {
    }

    public WeaSearchConditionOption(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
