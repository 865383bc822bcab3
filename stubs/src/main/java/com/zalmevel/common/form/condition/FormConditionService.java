// Stand-in for the form library's condition configuration service (service).
package com.zalmevel.common.form.condition;

import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormConditionService {
    public Map<String, Object> getConditionFieldMap(FormBaseRefParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormCondition saveOrUpdateFormCondition(FormCondition formCondition, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormCondition> listFormConditions(List<Long> ids, ModuleSource module, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Boolean deleteFormCondition(List<Long> ids, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
