// Stand-in for the form-engine library service BrowserConfigService (data-range configuration of browser fields).
package com.zalmevel.common.form.browser.service.config;

import com.zalmevel.common.form.dto.browser.config.BrowserConfigListDto;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.BrowserConfigParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BrowserConfigService {

    public BrowserConfigListDto getFieldConfig(BrowserConfigParam param, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<BrowserConfigListDto> listFieldConfigs(Page<BrowserConfigListDto> page, List<FormField> formFields,
            BrowserConfigParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
