// Stand-in for the form library's form version management service (service).
package com.zalmevel.common.form.version.manage;

import com.zalmevel.common.form.version.manage.param.FormVersionManageParam;
import org.springframework.stereotype.Service;

import java.util.Map;

@Service
public class FormVersionManageService {
    public Map<String, Object> getVersionManage(FormVersionManageParam param) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
