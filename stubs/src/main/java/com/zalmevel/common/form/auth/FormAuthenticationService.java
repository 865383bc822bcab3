// Stand-in for the form library's form permission check (service).
package com.zalmevel.common.form.auth;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

/**
 * The form must be one of the caller's tenant; reading it is open to the tenant, other operations to admins, module
 * admins and the form's creator.
 */
@Service
public class FormAuthenticationService {

    private final RecordStores recordStores;

    public FormAuthenticationService(RecordStores recordStores) {
        this.recordStores = recordStores;
    }

    public WeaResult<FormAuthenticationDto> authentication(FormAuthenticationParam param, SimpleEmployee employee) {
        if (employee == null) {
            return WeaResult.fail("not signed in", true);
        }
        if (param.getFormId() == null) {
            return WeaResult.success(new FormAuthenticationDto());
        }
        Form form = recordStores.of(Form.class).get(param.getFormId(), employee);
        if (form == null) {
            return WeaResult.fail("no form " + param.getFormId(), true);
        }
        boolean read = param.getAuthenticationEnum() != null && param.getAuthenticationEnum().name().contains("SELECT");
        if (!read && !employee.isAdmin() && !employee.isModuleAdmin()
                && (form.getOperator() == null || !employee.getId().equals(form.getOperator().getId()))) {
            return WeaResult.fail("no permission to " + param.getAuthenticationEnum() + " on form " + param.getFormId(), true);
        }
        return WeaResult.success(new FormAuthenticationDto());
    }
}
