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
        // a form is open to the employees of the tenant that holds it
        if (param.getFormId() == null || com.zalmevel.common.form.context.SpringContext.getBean("recordStores",
                com.zalmevel.common.form.store.RecordStores.class).of(com.zalmevel.common.form.metadata.Form.class)
                .get(param.getFormId(), employee) != null) {
            return WeaResult.success(new FormAuthenticationDto());
        }
        return WeaResult.fail("无权访问该表单: " + param.getFormId(), true);
    }
}
