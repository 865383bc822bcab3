// Stand-in for the form engine's FdEffectParam (effect-range request; value type).
package com.zalmevel.common.form.setting.effect.param;

public class FdEffectParam {

    public FdEffectParam() {
    }
}
