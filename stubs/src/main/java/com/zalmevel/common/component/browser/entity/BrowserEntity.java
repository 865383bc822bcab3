// Stand-in for the platform's browser framework type BrowserEntity (value type; the code only names it).
package com.zalmevel.common.component.browser.entity;

public class BrowserEntity {

    public BrowserEntity() {
    }
}
