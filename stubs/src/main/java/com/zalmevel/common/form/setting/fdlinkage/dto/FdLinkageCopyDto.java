// Stand-in for the form engine's FdLinkageCopyDto (linkage copy request; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto;

import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import java.util.List;
import java.util.Map;

public class FdLinkageCopyDto {

    private List<FdLinkage> linkageList;
    private Map<String, Object> customParam;
    private Long targetFormId;
    private Map<String, Long> fieldIdMap;

    public FdLinkageCopyDto() {
    }

    public List<FdLinkage> getLinkageList() {
        return linkageList;
    }

    public void setLinkageList(List<FdLinkage> linkageList) {
        this.linkageList = linkageList;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public Long getTargetFormId() {
        return targetFormId;
    }

    public void setTargetFormId(Long targetFormId) {
        this.targetFormId = targetFormId;
    }

    public Map<String, Long> getFieldIdMap() {
        return fieldIdMap;
    }

    public void setFieldIdMap(Map<String, Long> fieldIdMap) {
        this.fieldIdMap = fieldIdMap;
    }
}
