// Stand-in for the form engine's base setting service: which permission mode (new permission config or old view
// config) a form or module runs in, read from the stored base settings.
package com.zalmevel.common.form.formmanage.basesetting;

import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.formmanage.service.FormManageService;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.param.setting.FormBaseSettingSearchParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormBaseSettingService {

    /** The base setting item that switches a form or module to the old view-config mode when false. */
    public static final String PERMISSION_CONFIG = "permissionConfig";

    @Resource
    private FormManageService formManageService;

    public boolean getPermissionOrViewConfig(FormBaseSettingSearchParam param, FormUser formUser) {
        return getPermissionOrViewConfig(param.getModule(), formUser, param.getFormId());
    }

    /** True (permission config) unless the form's base setting, else its module's, sets the item to false. */
    public boolean getPermissionOrViewConfig(String module, FormUser formUser, Long formId) {
        SimpleEmployee employee = new SimpleEmployee(formUser.getTenantKey());
        FormBaseSetting setting = formId == null ? null : formManageService.findSetting(formId, null, null, employee);
        if (setting == null || setting.getItems() == null || !setting.getItems().containsKey(PERMISSION_CONFIG)) {
            setting = formManageService.findSetting(null, module, null, employee);
        }
        Object value = setting == null || setting.getItems() == null ? null : setting.getItems().get(PERMISSION_CONFIG);
        return value == null || Boolean.parseBoolean(value.toString());
    }
}
