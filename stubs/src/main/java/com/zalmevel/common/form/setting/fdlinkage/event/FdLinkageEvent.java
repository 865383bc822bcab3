// Stand-in for the form engine's FdLinkageEvent (linkage driving event; value type).
package com.zalmevel.common.form.setting.fdlinkage.event;

import java.util.List;

public class FdLinkageEvent {

    private String event;
    private List<Long> linkageIds;
    private List<Long> drivingFieldIds;

    public FdLinkageEvent() {
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public List<Long> getLinkageIds() {
        return linkageIds;
    }

    public void setLinkageIds(List<Long> linkageIds) {
        this.linkageIds = linkageIds;
    }

    public List<Long> getDrivingFieldIds() {
        return drivingFieldIds;
    }

    public void setDrivingFieldIds(List<Long> drivingFieldIds) {
        this.drivingFieldIds = drivingFieldIds;
    }
}
