// Stand-in for the form library's form creation from an init description (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormExtendApiService {
    public FormLayoutVersion createFormByInitDto(FormInitDto formInitDto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
