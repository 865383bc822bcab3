// Stand-in for the form library's form data statistics service (service).
package com.zalmevel.common.form.stat;

import com.zalmevel.common.form.common.ListStatsParam;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.common.form.stat.physical.service.FormTableDataStatService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormDataStatService {

    @Autowired
    private FormTableDataStatService formTableDataStatService;

    /** The column statistics over the given records (over all records of the form when allData). */
    public List<Map<String, String>> findFormListStat(List<FormData> formDatas, List<FieldColumn> columns,
            Map<String, Object> customParam, boolean allData, ListStatsParam statsParam, SimpleEmployee employee) {
        Long formId = statsParam != null && statsParam.getFormId() != null ? statsParam.getFormId() : formDatas.get(0).getForm().getId();
        List<Map<String, String>> stats = formTableDataStatService.findFormListStat(formId, columns, customParam,
                allData ? null : formDatas, employee);
        if (statsParam != null) {
            statsParam.setListStats(stats);
        }
        return stats;
    }
}
