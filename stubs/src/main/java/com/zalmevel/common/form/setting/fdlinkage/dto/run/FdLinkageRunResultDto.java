// Stand-in for the form engine's FdLinkageRunResultDto (linkage run result; value type).
package com.zalmevel.common.form.setting.fdlinkage.dto.run;

import java.util.List;
import java.util.Map;

public class FdLinkageRunResultDto {

    private Map<String, Object> values;
    private List<Long> linkageIds;

    public FdLinkageRunResultDto() {
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public void setValues(Map<String, Object> values) {
        this.values = values;
    }

    public List<Long> getLinkageIds() {
        return linkageIds;
    }

    public void setLinkageIds(List<Long> linkageIds) {
        this.linkageIds = linkageIds;
    }
}
