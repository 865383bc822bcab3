// Stand-in for the form engine's layout template import service FlImportService.
package com.zalmevel.common.form.setting.layout.limport;

import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.param.export.FlExportParam;
import org.springframework.stereotype.Service;

@Service
public class FlImportService {

    public FormLayoutVersion importLayout(FlExportParam param, FormUser user) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
