// Stand-in for the form engine's linkage effect-range layout service FdEffectRangeService.
package com.zalmevel.common.form.setting.effect;

import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.setting.effect.dto.FdEffectDto;
import com.zalmevel.common.form.setting.effect.po.FdEffect;
import com.zalmevel.common.form.setting.effect.service.FdEffectCrudService;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.form.util.map.MapBuilder;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class FdEffectRangeService {

    private final RecordStores recordStores;
    private final FdLinkageService fdLinkageService;
    private final FdEffectCrudService fdEffectCrudService;

    public FdEffectRangeService(RecordStores recordStores, FdLinkageService fdLinkageService, FdEffectCrudService fdEffectCrudService) {
        this.recordStores = recordStores;
        this.fdLinkageService = fdLinkageService;
        this.fdEffectCrudService = fdEffectCrudService;
    }

    /** The effect-range form of a linkage: a multiple choice of its form's layouts, with the layouts chosen so far. */
    public WeaForm getWeaFormLayout(FdEffectDto param, SimpleEmployee employee) {
        Long formId = param.getFormId() != null ? param.getFormId() : fdLinkageService.get(param.getLinkageId(), employee).getFormId();
        FdEffect effect = param.getLinkageId() == null ? null : fdEffectCrudService.get(param.getLinkageId(), employee);
        WeaForm form = new WeaForm();
        form.setItems(MapBuilder.create().put("layoutIds", MapBuilder.create().put("itemType", "SELECT").put("multiple", true)
                .put("options", recordStores.of(FormLayoutMultiple.class).list(employee, l -> Objects.equals(l.getFormId(), formId))
                        .stream().map(l -> MapBuilder.create().put("id", String.valueOf(l.getId())).put("content", l.getName()).builder())
                        .collect(Collectors.toList())).builder()).builder());
        form.setLayout(new ArrayList<>(Collections.singletonList(Collections.singletonList("layoutIds"))));
        form.setData(MapBuilder.create().put("layoutIds", effect == null || effect.getLayoutIds() == null ? new ArrayList<>()
                : effect.getLayoutIds().stream().map(String::valueOf).collect(Collectors.toList())).builder());
        return form;
    }
}
