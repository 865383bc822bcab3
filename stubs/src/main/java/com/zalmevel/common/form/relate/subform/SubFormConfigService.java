// Stand-in for the form library's sub-form configuration service (service).
package com.zalmevel.common.form.relate.subform;

import com.zalmevel.common.form.dto.subform.SubFormConfigAttrDto;
import com.zalmevel.common.form.param.SubFormConfigAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class SubFormConfigService {
    public SubFormConfigAttrDto getConfig(SubFormConfigAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public SubFormConfigAttrDto initSubForm(SubFormConfigAttrParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
