// Stand-in for the form engine's linkage run log service FdLinkageLogContextService.
package com.zalmevel.common.form.setting.fdlinkage.run.log;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.setting.fdlinkage.context.FdLinkageLogContext;
import com.zalmevel.common.form.setting.fdlinkage.param.FdLinkageLogParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageLogContextService {

    public Integer countLogContext(FdLinkageLogParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FdLinkageLogContext> pageLogContext(FdLinkageLogParam param, Page<FdLinkageLogContext> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FdLinkageLogContext getFullLogContext(FdLinkageLogParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void moveTextToFile() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void clearLogs(FdLinkageLogParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
