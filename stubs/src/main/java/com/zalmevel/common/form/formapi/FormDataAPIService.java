// Stand-in for the form library's form data API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.data.FormDataDtoParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Set;

@Service
public class FormDataAPIService {
    public FormDataDto saveFormData(FormDataDto formDataDto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataDto> saveFormDatasByCondition(FormDataDtoParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void updateManagerData(Long formId, Set<Long> dataIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
