// Stand-in for the form engine's BrowserConfigSetDto (browser data-range setting; value type).
package com.zalmevel.common.form.dto.browser.config;

public class BrowserConfigSetDto {

    private boolean support;

    public BrowserConfigSetDto() {
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
