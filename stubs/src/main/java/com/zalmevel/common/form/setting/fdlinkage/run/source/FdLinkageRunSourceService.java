// Stand-in for the form engine's linkage SQL source service FdLinkageRunSourceService.
package com.zalmevel.common.form.setting.fdlinkage.run.source;

import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageRunSourceService {

    public Map<String, Object> executeSql(String refId, String keyword, String module) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
