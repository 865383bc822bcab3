// Stand-in for the form-engine library service FdBrowserDataService (looks up the shown data of browser field values).
package com.zalmevel.common.form.browser;

import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FdBrowserDataService {

    public void buildBrowserDataToDetail(FdBrowserDto browserDto, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByDataMap(FdBrowserDto browserDto,
            Map<String, List<FdBrowserDataDto>> dataMap, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
