// Stand-in for the form engine's form data validation service FormDataValidateService.
package com.zalmevel.common.form.setting.validate.service;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.setting.validate.po.ValidationResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormDataValidateService {

    public WeaResult<ValidationResult> checkDataDetailVersions(FormData formData, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
