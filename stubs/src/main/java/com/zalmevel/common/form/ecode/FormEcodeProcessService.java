// Stand-in for the form library's custom code (ecode) configuration service (service).
package com.zalmevel.common.form.ecode;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.ecode.FormEcodeProcessDto;
import com.zalmevel.common.form.param.form.ecode.FormEcodeParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormEcodeProcessService {
    public WeaResult<FormEcodeProcessDto> updateEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> getEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> pageFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> saveFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> deleteFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> editFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> updateFormEcodeStatus(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormEcodeProcessDto> updateFormEcodeShowOrder(FormEcodeParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
