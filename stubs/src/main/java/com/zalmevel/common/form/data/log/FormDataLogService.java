// Stand-in for the form engine's form data log service.
package com.zalmevel.common.form.data.log;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormDataLogService {
    public void processFormDataLog(List<Long> formDataIds, List<FormDataLog> logs, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
