// Stand-in for the form library's form permission check (service).
package com.zalmevel.common.form.auth;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormAuthenticationService {
    public WeaResult<FormAuthenticationDto> authentication(FormAuthenticationParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
