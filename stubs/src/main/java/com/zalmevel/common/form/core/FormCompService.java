// Stand-in for the form engine's component service (file widget, selected options and times, storage setting).
package com.zalmevel.common.form.core;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormCompService {
    public WeaResult<FormData> getFileWidgetData(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<Integer> getSelectedTimesByOptionIdAndFieldIds(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldIds(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<Map<String, Object>>> getSelectedEmployeesByFieldIds(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<Integer> getSelectedTimesByOptionId(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldId(FormCompParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<String>> queryFormStorageSetting(FormCompParam param, SimpleEmployee employee) {
        // the data tables of the module's forms (every module's when none is named), by customParam.keyword in the name
        Object keyword = param.getCustomParam() == null ? null : param.getCustomParam().get("keyword");
        return WeaResult.success(com.zalmevel.common.form.context.SpringContext.getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class)
                .of(com.zalmevel.common.form.metadata.Form.class).list(employee, f -> (param.getModule() == null || f.getModule() == param.getModule())
                        && (keyword == null || (f.getName() != null && f.getName().contains(keyword.toString()))))
                .stream().map(com.zalmevel.common.form.metadata.Form::getTableName).filter(java.util.Objects::nonNull)
                .collect(java.util.stream.Collectors.toList()));
    }
}
