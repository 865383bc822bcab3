// Stand-in for the form engine's linkage effect-range record service FdEffectCrudService.
package com.zalmevel.common.form.setting.effect.service;

import com.zalmevel.common.form.setting.effect.param.FdEffectParam;
import com.zalmevel.common.form.setting.effect.po.FdEffect;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FdEffectCrudService {

    public List<FdEffect> testBuildNoEffectDataLinkage(FdEffectParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
