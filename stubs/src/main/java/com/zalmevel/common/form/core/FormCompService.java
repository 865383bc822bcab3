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
        throw new UnsupportedOperationException("not implemented yet");
    }
}
