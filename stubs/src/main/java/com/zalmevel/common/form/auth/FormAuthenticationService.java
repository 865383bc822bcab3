// Stand-in for the form engine's permission check FormAuthenticationService: a form may be used only by its tenant.
package com.zalmevel.common.form.auth;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormAuthenticationService {

    @Resource
    private RecordStores stores;

    /** Passes a signed-in caller; when the request names a form, that form must exist and belong to the caller's tenant. */
    public WeaResult<FormAuthenticationDto> authentication(FormAuthenticationParam param, SimpleEmployee employee) {
        if (employee == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(20198, "未登录"), true);
        }
        Long formId = param.getFormId();
        RecordStore<Form> forms = stores.of(Form.class);
        if (formId != null && forms.get(formId, employee) == null) {
            return WeaResult.fail(forms.get(formId) == null ? SystemEnv.getHtmlLabelName(15735, "表单不存在")
                    : SystemEnv.getHtmlLabelName(2012, "无权限访问该表单"), true);
        }
        return WeaResult.success(new FormAuthenticationDto());
    }
}
