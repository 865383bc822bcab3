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

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String componentKey;

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }
}
