// Stand-in for the form engine's form data service: form data rows in H2 (form_data and ft_<formId>), logs in a store.
package com.zalmevel.common.form.data;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormDataService {

    @Autowired
    private FormTables tables;

    @Autowired
    private RecordStores stores;

    @Autowired
    private HrmCommonUtil hrmCommonUtil;

    public String getDetailContent(FormDataDetail detail, Map<Long, FormField> fields) {
        if (detail == null) {
            return "";
        }
        if (detail.getDataText() != null && detail.getDataText().getContent() != null) {
            return detail.getDataText().getContent();
        }
        if (detail.getDataOptions() != null && !detail.getDataOptions().isEmpty()) {
            return detail.getDataOptions().stream().map(FormDataOption::getContent).filter(Objects::nonNull)
                    .collect(Collectors.joining(","));
        }
        return detail.getContent() == null ? "" : detail.getContent();
    }

    /** The value of the data's country field (component key Country) as a country id, or null. */
    public Long getSourceCountryValue(Long formId, Long formDataId, SimpleEmployee employee) {
        FormData data = load(formDataId, employee);
        if (data == null) {
            return null;
        }
        return data.getDataDetails().stream()
                .filter(d -> d.getSubForm() == null && "Country".equals(d.getFormField().getComponentKey()))
                .map(d -> d.getContent() == null ? null : Long.valueOf(d.getContent().split(",")[0].trim()))
                .filter(Objects::nonNull).findFirst().orElse(null);
    }

    /** The value a detail stores in its column: the chosen option ids, else the long text, else the content. */
    public static String value(FormDataDetail detail) {
        if (detail.getDataOptions() != null && !detail.getDataOptions().isEmpty()) {
            return detail.getDataOptions().stream().map(o -> o.getOptionId() != null ? o.getOptionId() : o.getContent())
                    .collect(Collectors.joining(","));
        }
        if (detail.getDataText() != null && detail.getDataText().getContent() != null) {
            return detail.getDataText().getContent();
        }
        return detail.getContent();
    }

    /** The form_data row of this id in the employee's tenant (live records only), or null. */
    public Map<String, Object> dataRow(Long dataId, SimpleEmployee employee) {
        List<Map<String, Object>> rows = tables.jdbc().queryForList(
                "SELECT * FROM form_data WHERE id = ? AND delete_type = 0" + (employee == null ? "" : " AND tenant_key = ?"),
                employee == null ? new Object[] {dataId} : new Object[] {dataId, employee.getTenantKey()});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Stores the data's details: a new record (no id, or an id not stored yet) gets a form_data row and a main row;
     * main fields update the main row; subform fields update the row of their subform and data index (added when
     * missing). With replaceRows, subform rows of the saved subforms that the details no longer name are removed.
     * Every changed value is logged under one record id.
     */
    public FormData save(FormData data, boolean replaceRows, SimpleEmployee employee) {
        Date now = new Date();
        Map<String, Object> row = data.getId() == null ? null : dataRow(data.getId(), employee);
        Long formId = row != null ? (Long) row.get("form_id") : data.getForm().getId();
        String table = FormTables.tableName(formId);
        tables.ensureTable(table);
        if (row == null) {
            data.setId(data.getId() == null ? IdGenerator.generate() : data.getId());
            data.setDataStatus(data.getDataStatus() == null ? FormDataStatus.submit : data.getDataStatus());
            tables.jdbc().update("INSERT INTO form_data (id, form_id, data_status, creator, tenant_key, create_time,"
                    + " update_time, delete_type) VALUES (?, ?, ?, ?, ?, ?, ?, 0)", data.getId(), formId,
                    data.getDataStatus().name(),
                    employee.getId(), employee.getTenantKey(), now, now);
            tables.jdbc().update("INSERT INTO " + table + " (id, form_data_id, tenant_key) VALUES (?, ?, ?)",
                    IdGenerator.generate(), data.getId(), employee.getTenantKey());
            data.setCreateTime(now);
        } else {
            tables.jdbc().update("UPDATE form_data SET update_time = ?, data_status = COALESCE(?, data_status) WHERE id = ?",
                    now, data.getDataStatus() == null ? null : data.getDataStatus().name(), data.getId());
            data.setDataStatus(data.getDataStatus() == null ? FormDataStatus.valueOf((String) row.get("data_status")) : data.getDataStatus());
            data.setCreateTime((Date) row.get("create_time"));
        }
        Form form = new Form();
        form.setId(formId);
        data.setForm(form);
        data.setUpdateTime(now);
        Long recordId = IdGenerator.generate();
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> r : rows(table, data.getId())) {
            rows.put(r.get("sub_form_id") + "/" + r.get("data_index"), r);
        }
        List<String> kept = new ArrayList<>();
        for (FormDataDetail detail : data.getDataDetails() == null ? new ArrayList<FormDataDetail>() : data.getDataDetails()) {
            FormField field = field(detail.getFormField().getId());
            Long subFormId = subFormId(detail, field);
            Long index = subFormId == null ? null : (detail.getDataIndex() == null ? 0L : detail.getDataIndex());
            String key = subFormId + "/" + index;
            kept.add(key);
            Map<String, Object> target = rows.get(key);
            if (target == null) {
                target = new LinkedHashMap<>();
                target.put("id", IdGenerator.generate());
                tables.jdbc().update("INSERT INTO " + table + " (id, form_data_id, tenant_key, sub_form_id, data_index)"
                        + " VALUES (?, ?, ?, ?, ?)", target.get("id"), data.getId(), employee.getTenantKey(), subFormId, index);
                rows.put(key, target);
            }
            String column = FormTables.columnName(field.getId());
            tables.ensureColumn(table, column);
            String old = (String) target.get(column);
            String value = value(detail);
            if (!Objects.equals(old, value)) {
                tables.jdbc().update("UPDATE " + table + " SET " + column + " = ? WHERE id = ?", value, target.get("id"));
                target.put(column, value);
                log(data, field.getId(), subFormId, index, recordId, old, value, now, employee);
            }
        }
        if (replaceRows) {
            List<Long> savedSubForms = kept.stream().filter(k -> !k.startsWith("null/"))
                    .map(k -> Long.valueOf(k.substring(0, k.indexOf('/')))).collect(Collectors.toList());
            rows.forEach((key, r) -> {
                if (r.get("sub_form_id") != null && savedSubForms.contains((Long) r.get("sub_form_id")) && !kept.contains(key)) {
                    tables.jdbc().update("DELETE FROM " + table + " WHERE id = ?", r.get("id"));
                }
            });
        }
        return data;
    }

    private void log(FormData data, Long fieldId, Long subFormId, Long index, Long recordId, String old, String value,
            Date now, SimpleEmployee employee) {
        FormDataLog log = new FormDataLog();
        log.setFormId(data.getForm().getId());
        log.setFormDataId(data.getId());
        log.setFieldId(fieldId);
        log.setSubFormId(subFormId);
        log.setDataIndex(index);
        log.setRecordId(recordId);
        log.setContent(old);
        log.setNewContent(value);
        log.setOperator(employee);
        log.setCreateTime(now);
        stores.of(FormDataLog.class).save(log, employee);
    }

    private List<Map<String, Object>> rows(String table, Long dataId) {
        tables.ensureTable(table);
        return tables.jdbc().queryForList("SELECT * FROM " + table + " WHERE form_data_id = ?"
                + " ORDER BY sub_form_id NULLS FIRST, data_index", dataId);
    }

    /** Every stored value of the field in the employee's tenant (live records only, or all with deleted too). */
    public List<Map<String, Object>> fieldValues(Long fieldId, boolean withDeleted, SimpleEmployee employee) {
        FormField field = field(fieldId);
        Long formId = field.getFormId() != null ? field.getFormId() : field.getForm() == null ? null : field.getForm().getId();
        if (formId == null) {
            return new ArrayList<>();
        }
        String table = FormTables.tableName(formId);
        String column = FormTables.columnName(fieldId);
        tables.ensureColumn(table, column);
        return tables.jdbc().queryForList("SELECT t.id, t.form_data_id, t.sub_form_id, t.data_index, t." + column
                + " AS \"value\", d.creator, d.delete_type FROM " + table + " t JOIN form_data d ON d.id = t.form_data_id"
                + " WHERE t." + column + " IS NOT NULL AND d.tenant_key = ?" + (withDeleted ? "" : " AND d.delete_type = 0")
                + " ORDER BY d.create_time", employee.getTenantKey());
    }

    /** The ids of the form's live records in the employee's tenant, oldest first. */
    public List<Long> dataIds(Long formId, SimpleEmployee employee) {
        return tables.jdbc().queryForList("SELECT id FROM form_data WHERE form_id = ? AND tenant_key = ? AND delete_type = 0"
                + " ORDER BY create_time, id", Long.class, formId, employee.getTenantKey());
    }

    /** The stored field, or (for a field no store holds) one that carries only the id. */
    public FormField field(Long fieldId) {
        FormField field = stores.of(FormField.class).get(fieldId);
        if (field == null) {
            field = new FormField();
            field.setId(fieldId);
        }
        return field;
    }

    private static Long subFormId(FormDataDetail detail, FormField field) {
        SubForm subForm = detail.getSubForm() != null ? detail.getSubForm() : field.getSubForm();
        return subForm == null ? null : subForm.getId();
    }

    /** The live record of this id with all its details, or null. */
    public FormData load(Long dataId, SimpleEmployee employee) {
        Map<String, Object> row = dataId == null ? null : dataRow(dataId, employee);
        if (row == null) {
            return null;
        }
        FormData data = new FormData();
        data.setId(dataId);
        Form form = stores.of(Form.class).get((Long) row.get("form_id"));
        if (form == null) {
            form = new Form();
            form.setId((Long) row.get("form_id"));
        }
        data.setForm(form);
        data.setCreateTime((Date) row.get("create_time"));
        data.setUpdateTime((Date) row.get("update_time"));
        data.setDataStatus(row.get("data_status") == null ? null : FormDataStatus.valueOf((String) row.get("data_status")));
        data.setOperator(row.get("creator") == null ? null : hrmCommonUtil.getSimpleEmployee((Long) row.get("creator")));
        data.setDataDetails(details(form.getId(), dataId, data.getOperator(), (Date) row.get("create_time")));
        return data;
    }

    private List<FormDataDetail> details(Long formId, Long dataId, SimpleEmployee operator, Date createTime) {
        FormData ref = new FormData();
        ref.setId(dataId);
        List<FormDataDetail> details = new ArrayList<>();
        for (Map<String, Object> r : rows(FormTables.tableName(formId), dataId)) {
            for (Map.Entry<String, Object> e : r.entrySet()) {
                if (!e.getKey().startsWith("f_") || e.getValue() == null) {
                    continue;
                }
                FormDataDetail detail = new FormDataDetail();
                FormField field = field(Long.valueOf(e.getKey().substring(2)));
                detail.setFormField(field);
                detail.setFormData(ref);
                detail.setOperator(operator);
                detail.setCreateTime(createTime);
                if (r.get("sub_form_id") != null) {
                    SubForm subForm = new SubForm();
                    subForm.setId((Long) r.get("sub_form_id"));
                    detail.setSubForm(subForm);
                    detail.setDataIndex((Long) r.get("data_index"));
                }
                fill(detail, field.getId(), (String) e.getValue());
                details.add(detail);
            }
        }
        return details;
    }

    /** Sets the detail's content; for a field with options, the chosen options and their names. */
    private void fill(FormDataDetail detail, Long fieldId, String value) {
        Map<String, FieldOption> options = stores.of(FieldOption.class).list(null, o -> fieldId.equals(o.getFieldId()))
                .stream().collect(Collectors.toMap(o -> String.valueOf(o.getId()), o -> o, (a, b) -> a));
        if (options.isEmpty()) {
            detail.setContent(value);
            return;
        }
        List<FormDataOption> chosen = new ArrayList<>();
        for (String id : Arrays.asList(value.split(","))) {
            FormDataOption option = new FormDataOption();
            option.setOptionId(id.trim());
            option.setContent(options.containsKey(id.trim()) ? options.get(id.trim()).getName() : id.trim());
            chosen.add(option);
        }
        detail.setDataOptions(chosen);
        detail.setContent(chosen.stream().map(FormDataOption::getContent).collect(Collectors.joining(",")));
    }
}
