// Stand-in for the form engine's FdLinkageRunActionDto (linkage run action; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.run;

import java.util.List;

public class FdLinkageRunActionDto {

    private Long linkageId;
    private String linkageName;
    private String linkageType;
    private List<Long> drivingFieldIds;
    private Long targetFieldId;
    private String source;

    public FdLinkageRunActionDto() {
    }

    public Long getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(Long linkageId) {
        this.linkageId = linkageId;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public String getLinkageType() {
        return linkageType;
    }

    public void setLinkageType(String linkageType) {
        this.linkageType = linkageType;
    }

    public List<Long> getDrivingFieldIds() {
        return drivingFieldIds;
    }

    public void setDrivingFieldIds(List<Long> drivingFieldIds) {
        this.drivingFieldIds = drivingFieldIds;
    }

    public Long getTargetFieldId() {
        return targetFieldId;
    }

    public void setTargetFieldId(Long targetFieldId) {
        this.targetFieldId = targetFieldId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
