// Stand-in for the form library's layout conversion service (service).
package com.zalmevel.common.form.layout.convert;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.convert.FormLayoutConvertDto;
import com.zalmevel.common.form.param.layout.convert.FormLayoutConvertParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutConvertService {
    public WeaResult<FormLayoutConvertDto> convertExcelToFlow(FormLayoutConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutConvertDto> convertToFlowEdit(FormLayoutConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutConvertDto> bathConvertExcelToFlow(FormLayoutConvertParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutConvertDto> updateFormStyleTemp(FormLayoutConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutConvertDto> saveSourceCodeTemp(FormLayoutConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
