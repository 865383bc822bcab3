// Stand-in for the form engine's field linkage service FdLinkageApiService.
package com.zalmevel.common.form.setting.fdlinkage;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.column.FdLinkageColumnDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunResultDto;
import com.zalmevel.common.form.setting.fdlinkage.event.FdLinkageEvent;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageApiService {

    public List<FdLinkageEvent> findFormDrivingEvents(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> findFormDrivingColumns(FdLinkageColumnDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FdLinkage> fullPageQueryByParam(FdLinkageDto param, Page<FdLinkage> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FdLinkage> fullQueryByParam(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FdLinkage getFullById(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FdLinkage saveFormDataLinkage(FdLinkage linkage, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FdLinkage updateFormDataLinkage(FdLinkage linkage, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void updateFormDataLinkageState(FdLinkage linkage, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteFormDataLinkage(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FdLinkage> copyFormDataLinkageByIds(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FdLinkage> copyFormDataLinkageByFormId(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FdLinkageRunResultDto executeFdLinkage(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
