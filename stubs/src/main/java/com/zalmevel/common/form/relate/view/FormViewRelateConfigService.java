// Stand-in for the form library's view relation configuration service (service).
package com.zalmevel.common.form.relate.view;

import com.zalmevel.common.form.dto.relate.FormViewAttrDto;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormViewRelateConfigService {
    public FormViewAttrDto getConfig(FormViewAttrParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void saveFormViewRelateConfig(Long formId, Long layoutId, List<Map<String, Object>> configs,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
