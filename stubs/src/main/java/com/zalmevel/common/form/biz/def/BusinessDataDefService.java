// Stand-in for the platform's business data definition service BusinessDataDefService.
package com.zalmevel.common.form.biz.def;

import com.zalmevel.common.form.biz.BusinessDataParam;
import com.zalmevel.common.form.biz.BusinessValue;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessDataDefService {

    @Autowired
    private FormDataService formDataService;

    /** For each record (dataIds, else dataId), who created it: id as value, name. */
    public Map<String, BusinessValue> getBusinessDataOperator(BusinessDataParam param) {
        Map<String, BusinessValue> result = new LinkedHashMap<>();
        for (Long id : param.getDataIds() != null ? param.getDataIds() : Collections.singletonList(param.getDataId())) {
            FormData data = formDataService.load(id, new SimpleEmployee(param.getTenantKey()));
            if (data != null && data.getOperator() != null) {
                BusinessValue value = new BusinessValue();
                value.setValue(String.valueOf(data.getOperator().getId()));
                value.setName(data.getOperator().getUsername());
                result.put(String.valueOf(id), value);
            }
        }
        return result;
    }
}
