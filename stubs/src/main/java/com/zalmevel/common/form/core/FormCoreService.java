// Stand-in for the form engine's core service (form layouts and form data for filling in).
package com.zalmevel.common.form.core;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.core.dto.FormViewDto;
import com.zalmevel.common.form.core.dto.UniqueDataDto;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataMultiLangSet;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.dto.data.FormDataMultiLangSetDto;
import com.zalmevel.common.form.param.ExecuteParam;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.form.param.FormDataPageSearchParam;
import com.zalmevel.common.form.param.FormDataParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.param.ValidateDataParam;
import com.zalmevel.common.form.setting.validate.po.ValidationResult;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormCoreService {
    public WeaResult<FormViewDto> getFormLayout(FormParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormViewDto> getSubLayout(FormParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<Page> getSubFormDataByPage(FormDataPageSearchParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormViewDto> getFormDataAndLayout(FormParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormViewDto> getOtherLayoutAndData(FormParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormData> saveFormData(FormDataParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormData> saveFieldData(FormDataParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<FormDataDetail>> execute(ExecuteParam executeParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<UniqueDataDto> checkUnique(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<ValidationResult> validateData(ValidateDataParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDataMultiLangSetDto> getFormDataMultiLangSet(FormDataMultiLangSet formDataMultiLangSet, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormDataMultiLangSetDto> saveFormDataMultiLangSet(FormDataMultiLangSetDto dto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
