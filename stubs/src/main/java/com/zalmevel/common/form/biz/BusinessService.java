// Stand-in for the platform's business data service BusinessService.
package com.zalmevel.common.form.biz;

import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.excel.model.SearchRelateEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BusinessService {

    public List<BusinessField> listBusinessField(BusinessFieldParam param) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<BusinessField> listAllRelateField(List<BusinessField> businessFields, BusinessFieldParam param,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public BusinessData getBusinessData(BusinessDataParam param) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<BusinessData> listBusinessDatas(BusinessDataParam param) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, RelateData> getRelateDataInfo(SearchRelateEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
