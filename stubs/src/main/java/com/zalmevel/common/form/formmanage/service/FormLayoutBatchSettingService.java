// Stand-in for the form engine's batch layout setting service.
package com.zalmevel.common.form.formmanage.service;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.formmanage.FormLayoutBatchSettingDto;
import com.zalmevel.common.form.param.form.setting.FormLayoutBatchSettingParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutBatchSettingService {
    public WeaResult<FormLayoutBatchSettingDto> listFormLayout(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutBatchSettingDto> batchUpdateCompsLayoutConfigAsync(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutBatchSettingDto> batchOperateCompsAsync(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutBatchSettingDto> listOperateResults(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
