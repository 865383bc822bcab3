// Stand-in for the form engine's FdEffectParam (effect-range request; value type).
package com.zalmevel.common.form.setting.effect.param;

import java.util.List;

public class FdEffectParam {

    private String module;
    private Long formId;
    private List<Long> linkageIds;
    private List<Long> layoutIds;

    public FdEffectParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public List<Long> getLinkageIds() {
        return linkageIds;
    }

    public void setLinkageIds(List<Long> linkageIds) {
        this.linkageIds = linkageIds;
    }

    public List<Long> getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(List<Long> layoutIds) {
        this.layoutIds = layoutIds;
    }
}
