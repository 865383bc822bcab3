// Stand-in for the form engine's data copy setting service.
package com.zalmevel.common.form.formmanage.basesetting;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.setting.FormDataCopyDetailDto;
import com.zalmevel.common.form.dto.setting.FormDataCopyDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormDataCopyService {
    public void saveCopyDataInstall(FormDataCopyDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormDataCopyDto getCopyDataInstallDto(FormDataCopyDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataCopyDetailDto> getCopyDataFieldDetailList(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<String> getCopyDataInstallState(FormDataCopyDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteCopyDataInstall(FormDataCopyDto param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
