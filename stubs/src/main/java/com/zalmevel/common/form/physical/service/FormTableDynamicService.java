// Stand-in for the form library's physical table DDL service (service): a form's physical table in H2.
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.dao.FormTableDynamicDao;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.enums.PhysicalIndexParserType;
import com.zalmevel.common.form.physical.enums.PhysicalIndexType;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@Service
public class FormTableDynamicService {
    private static final List<String> BASE_COLUMNS = Arrays.asList("id", "form_data_id", "tenant_key", "sub_form_id",
            "data_index");

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTables formTables;
    @Autowired
    private FormTableDynamicDao dao;
    @Autowired
    private FormTableFieldService formTableFieldService;
    @Autowired
    private FormIndexScheduleService formIndexScheduleService;
    @Autowired
    private FormLocalCache formLocalCache;

    public Form requireForm(Long formId, SimpleEmployee employee) {
        Form form = formId == null ? null : recordStores.of(Form.class).get(formId, employee);
        if (form == null) {
            throw new FormTableException("form " + formId + " does not exist");
        }
        return form;
    }

    public Form requirePhysicalForm(Long formId, SimpleEmployee employee) {
        Form form = requireForm(formId, employee);
        if (!form.isPhysicalTable()) {
            throw new FormTableException("form " + formId + " has no physical table");
        }
        return form;
    }

    /** Schedules an index on the fields' columns of the form's physical table (see FormIndexScheduleService). */
    public void addIndexToTable(Long formId, String indexName, List<Long> fieldIds, PhysicalIndexType indexType,
            PhysicalIndexParserType parserType, SimpleEmployee employee) {
        Form form = requirePhysicalForm(formId, employee);
        String name = FormTableDynamicDao.identifier(indexName);
        if (indexType == PhysicalIndexType.FULLTEXT) {
            throw new FormTableException("full-text indexes are not available in this database");
        }
        if (fieldIds == null || fieldIds.isEmpty()) {
            throw new FormTableException("an index needs at least one field");
        }
        if (formTableFieldService.syncTable(form, fieldIds, employee).size() != new HashSet<>(fieldIds).size()) {
            throw new FormTableException("not every field is a live field of form " + formId);
        }
        if (dao.indexExists(name) || formIndexScheduleService.hasWaitingTask(name)) {
            throw new FormTableException("index " + name + " already exists");
        }
        formIndexScheduleService.schedule(form, name, fieldIds, indexType, parserType, employee);
    }

    /** Drops the index from the form's table and cancels the waiting tasks that would create it. */
    public void delIndexToTable(Long formId, String indexName, SimpleEmployee employee) {
        Form form = requireForm(formId, employee);
        String name = FormTableDynamicDao.identifier(indexName);
        boolean onTable = dao.indexes(FormTableFieldService.tableOf(form)).contains(name);
        if (formIndexScheduleService.cancelWaiting(formId, name, employee) == 0 && !onTable) {
            throw new FormTableException("form " + formId + " has no index " + name);
        }
        if (onTable) {
            dao.dropIndex(name);
        }
    }

    /** Gives each live field of a physical form (those of fieldIdList when given) its column again. */
    public void checkFormField(FormTableParam param, SimpleEmployee employee) {
        Form form = requireForm(param.getFormId(), employee);
        if (form.isPhysicalTable()) {
            formLocalCache.evict(form.getId(), FormLocalCache.FIELD);
            formTableFieldService.syncTable(form, param.getFieldIdList(), employee);
        }
    }

    /** Merges the form's attached tables into its main table, then closes the physical table. */
    public void closePhysicalTable(Long formId, SimpleEmployee employee) {
        Form form = requirePhysicalForm(formId, employee);
        String main = FormTableFieldService.tableOf(form);
        for (FormTable attach : formTables(formId, FormTable.TableType.attach, employee)) {
            String table = FormTableDynamicDao.identifier(attach.getTableName());
            if (dao.tableExists(table)) {
                for (String column : dao.columns(table)) {
                    if (!BASE_COLUMNS.contains(column)) {
                        formTables.ensureColumn(main, column);
                        dao.jdbc().update("UPDATE " + main + " m SET " + column + " = (SELECT a." + column + " FROM "
                                + table + " a WHERE a.id = m.id) WHERE m.id IN (SELECT id FROM " + table + ")");
                    }
                }
                dao.jdbc().execute("DROP TABLE " + table);
            }
            recordStores.of(FormTable.class).remove(attach.getId(), employee);
        }
        closePhysical(form, employee);
    }

    /** The form keeps its data in its table but is no physical form any more: its table metadata goes. */
    public void closePhysical(Form form, SimpleEmployee employee) {
        form.setPhysicalTable(false);
        recordStores.of(Form.class).save(form, employee);
        formTables(form.getId(), FormTable.TableType.main, employee)
                .forEach(t -> recordStores.of(FormTable.class).remove(t.getId(), employee));
        recordStores.of(FormTableField.class).list(employee, f -> form.getId().equals(f.getFormField().getFormId()))
                .forEach(f -> recordStores.of(FormTableField.class).remove(f.getId(), employee));
        formLocalCache.evict(form.getId(), null);
    }

    public List<FormTable> formTables(Long formId, FormTable.TableType type, SimpleEmployee employee) {
        return recordStores.of(FormTable.class).list(employee, t -> t.getTableType() == type && t.getForm() != null
                && formId.equals(t.getForm().getId()));
    }

    public boolean isPhysicalTable(Map<String, Object> params, SimpleEmployee employee) {
        if (params.get("formId") != null) {
            return physical(Long.valueOf(params.get("formId").toString()), employee);
        }
        return params.get("fieldId") != null
                && isPhysicalTableByFieldId(Long.valueOf(params.get("fieldId").toString()), employee);
    }

    public boolean isPhysicalTableByFieldId(Long fieldId, SimpleEmployee employee) {
        FormField field = recordStores.of(FormField.class).get(fieldId, employee);
        return field != null && physical(FormTableFieldService.formIdOf(field), employee);
    }

    private boolean physical(Long formId, SimpleEmployee employee) {
        Form form = formId == null ? null : recordStores.of(Form.class).get(formId, employee);
        return form != null && form.isPhysicalTable();
    }
}
