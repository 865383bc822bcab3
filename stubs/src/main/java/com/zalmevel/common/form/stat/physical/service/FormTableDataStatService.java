// Stand-in for the form library's physical table statistics service (service).
package com.zalmevel.common.form.stat.physical.service;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormTableDataStatService {
    public List<Map<String, String>> findFormListStat(Long formId, List<FieldColumn> columns,
            Map<String, Object> customParam, List<FormData> formDatas, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
