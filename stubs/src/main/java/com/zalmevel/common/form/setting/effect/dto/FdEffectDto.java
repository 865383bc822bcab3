// Stand-in for the form engine's FdEffectDto (effect-range request; value type).
package com.zalmevel.common.form.setting.effect.dto;

public class FdEffectDto {

    private String module;
    private Long formId;
    private Long linkageId;

    public FdEffectDto() {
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

    public Long getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(Long linkageId) {
        this.linkageId = linkageId;
    }
}
