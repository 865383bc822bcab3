// Stand-in for the form library's form data statistics service (service).
package com.zalmevel.common.form.stat;

import com.zalmevel.common.form.common.ListStatsParam;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormDataStatService {
    public List<Map<String, String>> findFormListStat(List<FormData> formDatas, List<FieldColumn> columns,
            Map<String, Object> customParam, boolean allData, ListStatsParam statsParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
