// Stand-in for the form library's physical table field service (service): which column of which table holds a field.
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.physical.dao.FormTableDynamicDao;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Service
public class FormTableFieldService {
    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTables formTables;
    @Autowired
    private FormLocalCache formLocalCache;

    public static boolean deleted(FormField field) {
        return Integer.valueOf(1).equals(field.getDeleteType());
    }

    public static Long formIdOf(FormField field) {
        return field.getFormId() != null || field.getForm() == null ? field.getFormId() : field.getForm().getId();
    }

    public static String tableOf(Form form) {
        return FormTableDynamicDao.identifier(form.getTableName() != null ? form.getTableName()
                : FormTables.tableName(form.getId()));
    }

    /** The columns of a field: its value, and for multi-type employee fields the types of the values. */
    public static List<String> columnsOf(FormTableField field) {
        List<String> columns = new ArrayList<>();
        columns.add(field.getColumnName());
        if (ComponentConfig.isMultiTypeEmployeeComponent(field.getFormField().getComponentKey())) {
            columns.add(field.getColumnName() + "_obj");
        }
        return columns;
    }

    public List<FormTableField> getFieldAndTableInfoByFormIds(List<Long> formIds, List<Long> fieldIds,
            boolean includeDeleted, SimpleEmployee employee) {
        List<FormTableField> result = new ArrayList<>();
        for (Long formId : formIds) {
            Form form = recordStores.of(Form.class).get(formId, employee);
            if (form != null) {
                result.addAll(tableFields(form, fieldIds, includeDeleted, employee));
            }
        }
        return result;
    }

    /** Makes the form's table hold a column for each live field and keeps the fields' table metadata. */
    public List<FormTableField> syncTable(Form form, List<Long> fieldIds, SimpleEmployee employee) {
        formTables.ensureTable(tableOf(form));
        List<FormTableField> fields = tableFields(form, fieldIds, false, employee);
        fields.forEach(field -> recordStores.of(FormTableField.class).save(field, employee));
        return fields;
    }

    private List<FormTableField> tableFields(Form form, Collection<Long> fieldIds, boolean includeDeleted,
            SimpleEmployee employee) {
        String table = tableOf(form);
        Set<String> made = formLocalCache.get(form.getId(), FormLocalCache.FIELD, ConcurrentHashMap::newKeySet);
        List<FormTableField> result = new ArrayList<>();
        for (FormField field : recordStores.of(FormField.class).list(employee, f -> form.getId().equals(formIdOf(f))
                && (fieldIds == null || fieldIds.isEmpty() || fieldIds.contains(f.getId())))) {
            boolean live = !deleted(field);
            if (!live && !includeDeleted) {
                continue;
            }
            FormField copy = new FormField();
            BeanUtils.copyProperties(field, copy);
            copy.setFormId(form.getId());
            copy.setForm(form);
            FormTableField tableField = new FormTableField();
            tableField.setId(field.getId());
            tableField.setFormField(copy);
            tableField.setColumnName(FormTables.columnName(field.getId()));
            tableField.setTempContent(table);
            for (String column : live ? columnsOf(tableField) : new ArrayList<String>()) {
                if (!made.contains(column)) {
                    formTables.ensureColumn(table, column);
                    made.add(column);
                }
            }
            result.add(tableField);
        }
        return result;
    }
}
