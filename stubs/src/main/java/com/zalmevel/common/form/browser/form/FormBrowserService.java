// Stand-in for the form-engine library service FormBrowserService (pages forms for the form picker).
package com.zalmevel.common.form.browser.form;

import com.zalmevel.common.form.dto.form.FormDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormBrowserService {

    public Page<Form> pageEntityByParam(FormDto formDto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
