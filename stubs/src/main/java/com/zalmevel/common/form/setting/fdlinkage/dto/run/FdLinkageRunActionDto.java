// Stand-in for the form engine's FdLinkageRunActionDto (linkage run action; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.run;

public class FdLinkageRunActionDto {

    public FdLinkageRunActionDto() {
    }
}
