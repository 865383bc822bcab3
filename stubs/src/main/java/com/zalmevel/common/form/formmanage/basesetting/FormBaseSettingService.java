// Stand-in for the form engine's base setting service (permission/view mode check).
package com.zalmevel.common.form.formmanage.basesetting;

import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.param.setting.FormBaseSettingSearchParam;
import org.springframework.stereotype.Service;

@Service
public class FormBaseSettingService {
    public boolean getPermissionOrViewConfig(FormBaseSettingSearchParam param, FormUser formUser) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean getPermissionOrViewConfig(String module, FormUser formUser, Long formId) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
