// Stand-in for the form library's form permission check (service).
package com.zalmevel.common.form.auth;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormAuthenticationService {

    @Autowired
    private RecordStores recordStores;

    /** Passes a signed-in caller for a form of the caller's tenant (or for no particular form). */
    public WeaResult<FormAuthenticationDto> authentication(FormAuthenticationParam param, SimpleEmployee employee) {
        if (employee == null) {
            return WeaResult.fail("no signed-in user", true);
        }
        if (param.getFormId() != null && recordStores.of(Form.class).get(param.getFormId(), employee) == null) {
            return WeaResult.fail("form " + param.getFormId() + " not found", true);
        }
        return WeaResult.success(new FormAuthenticationDto());
    }
}
