// Stand-in for the form engine's field linkage copy service FdLinkageCopyService.
package com.zalmevel.common.form.setting.fdlinkage.service;

import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageCopyDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageCopyService {

    public void removeId(FdLinkage linkage) {
        linkage.setId(null);
    }

    public FdLinkage getFdLinkageClearKeyById(FdLinkageDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FdLinkage> copyDataList(FdLinkageCopyDto copyDto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FdLinkage> copyDataListByMultipleLayout(List<FdLinkage> linkageList, List<FdLinkageCopyDto> copyDtoList, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
