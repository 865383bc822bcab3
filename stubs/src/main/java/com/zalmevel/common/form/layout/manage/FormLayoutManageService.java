// Stand-in for the form library's layout management service (service).
package com.zalmevel.common.form.layout.manage;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.layout.manage.dto.FormLayoutManageDto;
import com.zalmevel.common.form.param.FormLayoutMultipleParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutManageService {
    public WeaResult<FormLayoutManageDto> list(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutManageDto> save(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutManageDto> update(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutManageDto> updateDefault(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutManageDto> delete(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutManageDto> batchDelete(FormLayoutMultipleParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
