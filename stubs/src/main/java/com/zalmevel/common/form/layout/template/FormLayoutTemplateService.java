// Stand-in for the form library's layout template service (service).
package com.zalmevel.common.form.layout.template;

import com.zalmevel.common.form.dto.layout.template.TemplateExpDto;
import com.zalmevel.common.form.param.layout.template.TemplateEasyParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormLayoutTemplateService {
    public TemplateExpDto exportByFormStyle(TemplateEasyParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
