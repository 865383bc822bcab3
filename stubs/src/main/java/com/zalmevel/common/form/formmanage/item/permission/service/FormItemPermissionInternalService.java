// Stand-in for the form engine's item permission service used by installs.
package com.zalmevel.common.form.formmanage.item.permission.service;

import com.zalmevel.common.form.install.config.FormInstallAuthConfig;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormItemPermissionInternalService {
    public void handleInstallConfig(FormInstallAuthConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void addPermissionConfig(FormInstallAuthConfig config, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
