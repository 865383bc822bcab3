// Stand-in for the form library's layout initialisation API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutVersionApiService {
    public FormLayoutVersion initLayoutByViewAttr(FormViewAttrParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
