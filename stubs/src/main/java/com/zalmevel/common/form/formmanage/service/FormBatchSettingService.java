// Stand-in for the form engine's batch form setting service.
package com.zalmevel.common.form.formmanage.service;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.formmanage.FormBatchSettingConfigDto;
import com.zalmevel.common.form.param.form.setting.FormBatchBaseSettingParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormBatchSettingService {
    public WeaResult<FormBatchSettingConfigDto> listForm(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBatchSettingConfigDto> batchUpdateFormBaseSetting(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBatchSettingConfigDto> batchUpdateFormAttachmentConfig(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
