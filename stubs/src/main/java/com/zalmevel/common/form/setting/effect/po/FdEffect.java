// Stand-in for the form engine's FdEffect (effect-range record; value type).
package com.zalmevel.common.form.setting.effect.po;

public class FdEffect {

    public FdEffect() {
    }
}
