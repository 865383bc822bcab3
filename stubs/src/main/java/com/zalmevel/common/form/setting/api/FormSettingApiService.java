// Stand-in for the form engine's advanced-setting presence check service FormSettingApiService.
package com.zalmevel.common.form.setting.api;

import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormSettingApiService {

    public boolean isExistFdLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean isExistExcelLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean isExistViewLinkageSetting(FormBaseRefParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean isExitFileSetting(FormBaseRefParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
