// Stand-in for the form engine's FdLinkageLogContext (linkage run log entry; value type).
package com.zalmevel.common.form.setting.fdlinkage.context;

public class FdLinkageLogContext {

    public FdLinkageLogContext() {
    }
}
