// Stand-in for the form engine's linkage run action service FdLinkageRunActionService.
package com.zalmevel.common.form.setting.fdlinkage.run.action;

import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunActionDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageRunActionService {

    private final FdLinkageService fdLinkageService;

    public FdLinkageRunActionService(FdLinkageService fdLinkageService) {
        this.fdLinkageService = fdLinkageService;
    }

    /** What the active linkages matching the param do when run: one action per target field they fill. */
    public List<FdLinkageRunActionDto> fullQueryRunAction(FdLinkageDto param, SimpleEmployee employee) {
        List<FdLinkageRunActionDto> actions = new ArrayList<>();
        for (FdLinkage linkage : fdLinkageService.query(param, employee)) {
            if (!FdLinkageService.active(linkage) || linkage.getAssignments() == null) {
                continue;
            }
            for (Map<String, Object> assignment : linkage.getAssignments()) {
                FdLinkageRunActionDto action = new FdLinkageRunActionDto();
                action.setLinkageId(linkage.getId());
                action.setLinkageName(linkage.getLinkageName());
                action.setLinkageType(linkage.getLinkageType());
                action.setDrivingFieldIds(linkage.getDrivingFieldIds());
                action.setTargetFieldId(FdLinkageService.id(assignment.get("targetFieldId")));
                Object source = assignment.get("formula") != null ? assignment.get("formula")
                        : assignment.get("sourceFieldId") != null ? assignment.get("sourceFieldId") : assignment.get("column");
                action.setSource(source == null ? null : String.valueOf(source));
                actions.add(action);
            }
        }
        return actions;
    }
}
