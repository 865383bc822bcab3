// Stand-in for the form engine's FdLinkageColumnDto (linkage driving-column request; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.column;

public class FdLinkageColumnDto {

    private String module;

    public FdLinkageColumnDto() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
