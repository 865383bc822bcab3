// Stand-in for the form library's field-to-layout relation service (service).
package com.zalmevel.common.form.layout.field;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.component.FormFieldRelateLayoutDto;
import com.zalmevel.common.form.param.layout.multiple.FormLayoutMultipleQueryParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormFieldRelateLayoutService {
    public WeaResult<FormFieldRelateLayoutDto> getFieldRelateLayouts(FormLayoutMultipleQueryParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
