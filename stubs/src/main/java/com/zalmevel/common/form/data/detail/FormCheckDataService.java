// Stand-in for the form engine's form data check service.
package com.zalmevel.common.form.data.detail;

import com.zalmevel.common.form.dto.data.check.FormCheckDataDto;
import com.zalmevel.common.form.searchentity.FormDataCheckEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormCheckDataService {
    public FormCheckDataDto checkFormData(FormDataCheckEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
