// Stand-in for the form library's form creation API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormAPIService {
    public Form createOldFormAndInitFormLayout(Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Form createShareFormAndInitFormLayout(Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
