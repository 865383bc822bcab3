// Stand-in for the platform's module style service FormModuleStyleProcessService.
package com.zalmevel.common.form.metadata.style;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.style.FormModuleStyleProcessDto;
import com.zalmevel.common.form.param.layout.style.FormModuleStyleParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormModuleStyleProcessService {

    public WeaResult<FormModuleStyleProcessDto> listFormModuleStyle(FormModuleStyleParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormModuleStyleProcessDto> batchSaveFormModuleStyle(FormModuleStyleParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
