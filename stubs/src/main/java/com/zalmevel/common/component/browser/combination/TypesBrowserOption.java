// Stand-in for the platform's browser framework type TypesBrowserOption (one choice of a TypesBrowser; value type).
package com.zalmevel.common.component.browser.combination;

public class TypesBrowserOption {

    private String id;

    private String content;

    public TypesBrowserOption() {
    }

    public TypesBrowserOption(String id, String content) {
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
