// Stand-in for the form library's display format configuration service (service).
package com.zalmevel.common.form.relate.format;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDisplayFormatConfigProcessDto;
import com.zalmevel.common.form.param.form.format.FormDisplayFormatConfigParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormDisplayFormatConfigProcessService {
    public WeaResult<FormDisplayFormatConfigProcessDto> pageByParam(FormDisplayFormatConfigParam param,
            SimpleEmployee employee, Page<FormDisplayFormatConfig> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDisplayFormatConfigProcessDto> batchSave(FormDisplayFormatConfigParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDisplayFormatConfigProcessDto> batchDelete(FormDisplayFormatConfigParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
