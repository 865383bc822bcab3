// Stand-in for the form-engine library service FormLayoutMultipleBrowserService (pages layout versions for the layout picker).
package com.zalmevel.common.form.browser.layout;

import com.zalmevel.common.form.browser.param.FormLayoutMultipleBrowserParam;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class FormLayoutMultipleBrowserService {

    public Page<FormLayoutMultiple> pageEntityByParam(FormLayoutMultipleBrowserParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
