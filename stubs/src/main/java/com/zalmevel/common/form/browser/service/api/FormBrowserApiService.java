// Stand-in for the form-engine library service FormBrowserApiService (browser and option data for remote callers).
package com.zalmevel.common.form.browser.service.api;

import com.zalmevel.common.form.browser.data.FormBrowserDataDto;
import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.browser.data.FormOptionDataDto;
import com.zalmevel.common.form.browser.data.FormOptionDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormBrowserApiService {

    public List<FormBrowserEntityDto> listBrowserDataByDto(FormBrowserDataDto dataParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormOptionDto> listOptionData(FormOptionDataDto dataParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, List<FormBrowserEntityDto>> queryBrowserDataByList(List<FormBrowserDataDto> dataParamList,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
