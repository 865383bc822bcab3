// Stand-in for the platform's browser framework type BrowserParam (value type; the code only names it).
package com.zalmevel.common.component.browser.entity;

public class BrowserParam {

    public BrowserParam() {
    }
}
