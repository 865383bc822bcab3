// Stand-in for the form library's layout style initialisation service (service).
package com.zalmevel.common.form.layout.template.initstyle;

import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutInitStyleService {
    public void initStyleLayoutByList(FormInitStyleParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
