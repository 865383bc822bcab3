// Stand-in for the form engine's form copy options (value type).
package com.zalmevel.common.form.formmanage.entity;

public class FormManageCopyConfigDto {
    public FormManageCopyConfigDto() {
    }

    private Boolean copyLayout;

    public Boolean getCopyLayout() {
        return copyLayout;
    }

    public void setCopyLayout(Boolean copyLayout) {
        this.copyLayout = copyLayout;
    }

    private Boolean copyBaseSetting;

    public Boolean getCopyBaseSetting() {
        return copyBaseSetting;
    }

    public void setCopyBaseSetting(Boolean copyBaseSetting) {
        this.copyBaseSetting = copyBaseSetting;
    }
}
