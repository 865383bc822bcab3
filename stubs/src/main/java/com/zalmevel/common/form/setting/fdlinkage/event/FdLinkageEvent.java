// Stand-in for the form engine's FdLinkageEvent (linkage driving event; value type).
package com.zalmevel.common.form.setting.fdlinkage.event;

public class FdLinkageEvent {

    public FdLinkageEvent() {
    }
}
