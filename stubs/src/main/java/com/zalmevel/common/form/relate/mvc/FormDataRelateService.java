// Stand-in for the form library's data relation configuration service (service).
package com.zalmevel.common.form.relate.mvc;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDataRelateAttrDto;
import com.zalmevel.common.form.param.FormDataRelateAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormDataRelateService {
    public WeaResult<FormDataRelateAttrDto> list(FormDataRelateAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDataRelateAttrDto> save(FormDataRelateAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDataRelateAttrDto> delete(FormDataRelateAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDataRelateAttrDto> batchDelete(FormDataRelateAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
