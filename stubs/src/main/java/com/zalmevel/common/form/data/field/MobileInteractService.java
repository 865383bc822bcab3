// Stand-in for the form engine's mobile interaction field service.
package com.zalmevel.common.form.data.field;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class MobileInteractService {
    public Map<String, Object> getMobileInteractData(ModuleSource module, Long dataId, Long fieldId, Long detailRowId, String mode,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
