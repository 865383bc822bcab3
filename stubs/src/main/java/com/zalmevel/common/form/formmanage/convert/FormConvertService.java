// Stand-in for the form engine's old-to-new form conversion service.
package com.zalmevel.common.form.formmanage.convert;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.convert.FormConvertDto;
import com.zalmevel.common.form.param.form.convert.FormConvertParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormConvertService {
    public WeaResult<FormConvertDto> check(FormConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormConvertDto> convert(FormConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormConvertDto> reset(FormConvertParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
