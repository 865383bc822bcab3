// Stand-in for the form engine's field check service.
package com.zalmevel.common.form.fieldmanage.check;

import com.zalmevel.common.form.param.FormFieldCheckParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormFieldCheckService {
    public Map<String, Object> checkFormFields(FormFieldCheckParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
