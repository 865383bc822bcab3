// Stand-in for the form engine's FdEffect (effect-range record; value type).
package com.zalmevel.common.form.setting.effect.po;

import java.util.List;

public class FdEffect {

    private Long id;
    private Long formId;
    private Long linkageId;
    private List<Long> layoutIds;

    public FdEffect() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(Long linkageId) {
        this.linkageId = linkageId;
    }

    public List<Long> getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(List<Long> layoutIds) {
        this.layoutIds = layoutIds;
    }
}
