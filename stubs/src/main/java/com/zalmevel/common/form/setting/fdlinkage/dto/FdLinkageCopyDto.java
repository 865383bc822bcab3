// Stand-in for the form engine's FdLinkageCopyDto (linkage copy request; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto;

import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import java.util.List;
import java.util.Map;

public class FdLinkageCopyDto {

    private List<FdLinkage> linkageList;
    private Map<String, Object> customParam;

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
}
