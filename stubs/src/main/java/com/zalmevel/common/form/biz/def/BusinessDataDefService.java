// Stand-in for the platform's business data definition service BusinessDataDefService.
package com.zalmevel.common.form.biz.def;

import com.zalmevel.common.form.biz.BusinessDataParam;
import com.zalmevel.common.form.biz.BusinessValue;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BusinessDataDefService {

    public Map<String, BusinessValue> getBusinessDataOperator(BusinessDataParam param) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
