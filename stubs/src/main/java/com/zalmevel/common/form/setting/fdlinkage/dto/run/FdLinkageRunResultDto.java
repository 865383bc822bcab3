// Stand-in for the form engine's FdLinkageRunResultDto (linkage run result; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.run;

public class FdLinkageRunResultDto {

    public FdLinkageRunResultDto() {
    }
}
