// Stand-in for the form engine's field linkage paging service FdLinkageService.
package com.zalmevel.common.form.setting.fdlinkage.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageService {

    public void pageQueryByParam(FdLinkageDto param, Page<FdLinkage> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
