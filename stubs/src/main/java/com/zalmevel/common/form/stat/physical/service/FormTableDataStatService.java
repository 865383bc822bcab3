// Stand-in for the form library's physical table statistics service (service).
package com.zalmevel.common.form.stat.physical.service;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.stat.column.FieldColumn;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Per field column: the sum of a number field's values, else the count of filled values, over the given records. */
@Service
public class FormTableDataStatService {

    @Autowired
    private FormTables formTables;

    public List<Map<String, String>> findFormListStat(Long formId, List<FieldColumn> columns,
            Map<String, Object> customParam, List<FormData> formDatas, SimpleEmployee employee) {
        List<Long> dataIds = formDatas == null ? null : formDatas.stream().map(FormData::getId).collect(Collectors.toList());
        String table = FormTables.tableName(formId);
        List<Map<String, String>> stats = new ArrayList<>();
        for (FieldColumn column : columns) {
            String name = FormTables.columnName(column.getId());
            boolean number = ComponentConfig.isNumberComponent(column.getComponentKey());
            List<String> values = Collections.emptyList();
            if (formTables.jdbc().queryForObject("SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME) = ?"
                    + " AND LOWER(COLUMN_NAME) = ?", Integer.class, table, name) > 0) {
                values = formTables.jdbc().queryForList("SELECT t.form_data_id id, t." + name + " v FROM " + table
                        + " t JOIN form_data d ON d.id = t.form_data_id WHERE d.tenant_key = ? AND d.delete_type = 0"
                        + " AND t.sub_form_id IS NULL AND t." + name + " <> ''", employee.getTenantKey()).stream()
                        .filter(r -> dataIds == null || dataIds.contains(((Number) r.get("id")).longValue()))
                        .map(r -> String.valueOf(r.get("v"))).collect(Collectors.toList());
            }
            Map<String, String> stat = new LinkedHashMap<>();
            stat.put("fieldId", String.valueOf(column.getId()));
            stat.put("type", number ? "sum" : "count");
            stat.put("value", number ? values.stream().map(BigDecimal::new).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString()
                    : String.valueOf(values.size()));
            stats.add(stat);
        }
        return stats;
    }
}
