// Stand-in for the form engine's linkage effect-range record service FdEffectCrudService.
package com.zalmevel.common.form.setting.effect.service;

import com.zalmevel.common.form.setting.effect.param.FdEffectParam;
import com.zalmevel.common.form.setting.effect.po.FdEffect;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

/** A linkage's effect range: the layouts it runs in (none listed: all of them). */
@Service
public class FdEffectCrudService {

    private final RecordStore<FdEffect> store;
    private final FdLinkageService fdLinkageService;

    public FdEffectCrudService(RecordStores recordStores, FdLinkageService fdLinkageService) {
        this.store = recordStores.of(FdEffect.class);
        this.fdLinkageService = fdLinkageService;
    }

    /** Gives each of the form's linkages (or the listed ones) that has no effect range one over the param's layouts. */
    public List<FdEffect> testBuildNoEffectDataLinkage(FdEffectParam param, SimpleEmployee employee) {
        FdLinkageDto query = new FdLinkageDto();
        query.setFormId(param.getFormId());
        query.setIdList(param.getLinkageIds());
        return fdLinkageService.query(query, employee).stream().filter(l -> get(l.getId(), employee) == null).map(l -> {
            FdEffect effect = new FdEffect();
            effect.setFormId(l.getFormId());
            effect.setLinkageId(l.getId());
            effect.setLayoutIds(param.getLayoutIds() == null ? new ArrayList<>() : new ArrayList<>(param.getLayoutIds()));
            return store.save(effect, employee);
        }).collect(Collectors.toList());
    }

    public FdEffect get(Long linkageId, SimpleEmployee employee) {
        return store.list(employee, e -> linkageId.equals(e.getLinkageId())).stream().findFirst().orElse(null);
    }

    /** Whether the linkage runs in the layout (always when no layout is named or its range lists none). */
    public boolean inRange(Long linkageId, Long layoutId, SimpleEmployee employee) {
        FdEffect effect = layoutId == null ? null : get(linkageId, employee);
        return effect == null || effect.getLayoutIds() == null || effect.getLayoutIds().isEmpty()
                || effect.getLayoutIds().contains(layoutId);
    }
}
