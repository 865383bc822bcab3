// Stand-in for the form-engine library service FormFieldBrowserService (pages form fields for the field picker).
package com.zalmevel.common.form.browser.field;

import com.zalmevel.common.form.browser.param.FormFieldBrowserParam;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormFieldBrowserService {

    public Page<FormField> pageEntityByParam(FormFieldBrowserParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
