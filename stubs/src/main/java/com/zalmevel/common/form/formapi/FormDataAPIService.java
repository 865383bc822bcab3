// Stand-in for the form library's form data API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.data.FormDataStatus;
import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.dto.data.FormDataDtoParam;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Main-table values of form data records, keyed by field dataKey (or field id) in and by dataKey out. */
@Service
public class FormDataAPIService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private FormTables formTables;

    private Map<String, FormField> mainFields(Long formId, SimpleEmployee employee) {
        if (formId == null || recordStores.of(Form.class).get(formId, employee) == null) {
            throw new FormException("form " + formId + " not found");
        }
        Map<String, FormField> byKey = new LinkedHashMap<>();
        for (FormField f : formFieldService.findFieldByFormId(formId, employee)) {
            if (f.getSubForm() == null) {
                byKey.put(f.getDataKey(), f);
                byKey.put(String.valueOf(f.getId()), f);
            }
        }
        return byKey;
    }

    private List<Long> liveRecords(Long formId, SimpleEmployee employee) {
        return formTables.jdbc().queryForList("SELECT id FROM form_data WHERE form_id = ? AND tenant_key = ? AND delete_type = 0"
                + " ORDER BY id", Long.class, formId, employee.getTenantKey());
    }

    private void write(Long formId, Long dataId, Map<String, Object> values, Map<String, FormField> fields) {
        String table = FormTables.tableName(formId);
        JdbcTemplate jdbc = formTables.jdbc();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            FormField f = fields.get(e.getKey());
            if (f == null) {
                throw new FormException("form " + formId + " has no main field " + e.getKey());
            }
            formTables.ensureColumn(table, FormTables.columnName(f.getId()));
            jdbc.update("UPDATE " + table + " SET " + FormTables.columnName(f.getId()) + " = ? WHERE form_data_id = ? AND sub_form_id IS NULL",
                    e.getValue() == null ? null : String.valueOf(e.getValue()), dataId);
        }
        jdbc.update("UPDATE form_data SET update_time = ? WHERE id = ?", new Timestamp(System.currentTimeMillis()), dataId);
    }

    private FormDataDto read(Long formId, Long dataId, Map<String, FormField> fields) {
        String table = FormTables.tableName(formId);
        Map<String, Object> row = formTables.jdbc().queryForMap("SELECT * FROM " + table + " WHERE form_data_id = ? AND sub_form_id IS NULL", dataId);
        Map<String, Object> data = new LinkedHashMap<>();
        fields.values().stream().distinct().forEach(f -> data.put(f.getDataKey(), row.get(FormTables.columnName(f.getId()))));
        FormDataDto dto = new FormDataDto();
        dto.setId(dataId);
        dto.setFormId(formId);
        dto.setData(data);
        return dto;
    }

    /** Creates the record (no id) or changes the given values of the stored one. */
    public FormDataDto saveFormData(FormDataDto formDataDto, SimpleEmployee employee) {
        Long formId = formDataDto.getFormId();
        Map<String, FormField> fields = mainFields(formId, employee);
        Long dataId = formDataDto.getId();
        if (dataId == null) {
            dataId = IdGenerator.generate();
            Timestamp now = new Timestamp(System.currentTimeMillis());
            formTables.jdbc().update("INSERT INTO form_data (id, form_id, data_status, creator, tenant_key, create_time, update_time,"
                    + " delete_type) VALUES (?, ?, ?, ?, ?, ?, ?, 0)", dataId, formId, FormDataStatus.submit.name(), employee.getId(),
                    employee.getTenantKey(), now, now);
            formTables.ensureTable(FormTables.tableName(formId));
            formTables.jdbc().update("INSERT INTO " + FormTables.tableName(formId) + " (id, form_data_id, tenant_key) VALUES (?, ?, ?)",
                    IdGenerator.generate(), dataId, employee.getTenantKey());
        } else if (!liveRecords(formId, employee).contains(dataId)) {
            throw new FormException("form data " + dataId + " not found");
        }
        write(formId, dataId, formDataDto.getData() == null ? new LinkedHashMap<>() : formDataDto.getData(), fields);
        return read(formId, dataId, fields);
    }

    /** Sets the values of data on every record of the form whose values equal all of condition. */
    public List<FormDataDto> saveFormDatasByCondition(FormDataDtoParam param, SimpleEmployee employee) {
        Map<String, FormField> fields = mainFields(param.getFormId(), employee);
        List<FormDataDto> updated = new ArrayList<>();
        for (Long dataId : liveRecords(param.getFormId(), employee)) {
            FormDataDto current = read(param.getFormId(), dataId, fields);
            boolean match = param.getCondition() == null || param.getCondition().entrySet().stream().allMatch(c -> {
                FormField f = fields.get(c.getKey());
                if (f == null) {
                    throw new FormException("form " + param.getFormId() + " has no main field " + c.getKey());
                }
                return Objects.equals(c.getValue() == null ? null : String.valueOf(c.getValue()), current.getData().get(f.getDataKey()));
            });
            if (match) {
                write(param.getFormId(), dataId, param.getData() == null ? new LinkedHashMap<>() : param.getData(), fields);
                updated.add(read(param.getFormId(), dataId, fields));
            }
        }
        return updated;
    }

    /** Marks the records as changed now; each must be a live record of the form. */
    public void updateManagerData(Long formId, Set<Long> dataIds, SimpleEmployee employee) {
        mainFields(formId, employee);
        List<Long> live = liveRecords(formId, employee);
        for (Long dataId : dataIds) {
            if (!live.contains(dataId)) {
                throw new FormException("form data " + dataId + " not found");
            }
        }
        dataIds.forEach(id -> formTables.jdbc().update("UPDATE form_data SET update_time = ? WHERE id = ?",
                new Timestamp(System.currentTimeMillis()), id));
    }
}
