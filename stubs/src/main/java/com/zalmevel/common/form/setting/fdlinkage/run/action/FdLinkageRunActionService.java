// Stand-in for the form engine's linkage run action service FdLinkageRunActionService.
package com.zalmevel.common.form.setting.fdlinkage.run.action;

import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunActionDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageRunActionService {

    public List<FdLinkageRunActionDto> fullQueryRunAction(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
