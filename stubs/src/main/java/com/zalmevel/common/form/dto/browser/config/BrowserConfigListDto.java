// Stand-in for the form engine's BrowserConfigListDto (browser field configuration; value type).
package com.zalmevel.common.form.dto.browser.config;

public class BrowserConfigListDto {

    private BrowserConfigSetDto dataRangeConfig;

    public BrowserConfigListDto() {
    }

    public BrowserConfigSetDto getDataRangeConfig() {
        return dataRangeConfig;
    }

    public void setDataRangeConfig(BrowserConfigSetDto dataRangeConfig) {
        this.dataRangeConfig = dataRangeConfig;
    }
}
