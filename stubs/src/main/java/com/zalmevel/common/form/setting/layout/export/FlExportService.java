// Stand-in for the form engine's layout template export service FlExportService.
package com.zalmevel.common.form.setting.layout.export;

import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.param.export.FlExportParam;
import com.zalmevel.eteams.file.client.file.FileObj;
import org.springframework.stereotype.Service;

@Service
public class FlExportService {

    public FileObj exportLayout(FlExportParam param, FormUser user) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
