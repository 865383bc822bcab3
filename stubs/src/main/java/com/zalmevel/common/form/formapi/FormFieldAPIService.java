// Stand-in for the form library's form field API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormFieldAPIService {
    public List<FormFieldDto> listSingleLineField(List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
