// Stand-in for the form engine's linkage effect-range layout service FdEffectRangeService.
package com.zalmevel.common.form.setting.effect;

import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.setting.effect.dto.FdEffectDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FdEffectRangeService {

    public WeaForm getWeaFormLayout(FdEffectDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
