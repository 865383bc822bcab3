// Stand-in for the form engine's FdEffectDto (effect-range request; value type).
package com.zalmevel.common.form.setting.effect.dto;

public class FdEffectDto {

    private String module;

    public FdEffectDto() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
