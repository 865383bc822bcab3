// Stand-in for the form library's physical/share table conversion service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormTableAdvanceService {
    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTableDynamicService formTableDynamicService;
    @Autowired
    private FormTableFieldService formTableFieldService;

    /**
     * Makes the form a physical form: its table gets a column for every live field, the table and field metadata is
     * kept. The form's data rows already live in that table, so moveData has nothing left to move.
     */
    public void saveDataToPhysical(Long formId, SimpleEmployee employee, boolean moveData) {
        Form form = formTableDynamicService.requireForm(formId, employee);
        String table = FormTableFieldService.tableOf(form);
        formTableFieldService.syncTable(form, null, employee);
        if (formTableDynamicService.formTables(formId, FormTable.TableType.main, employee).isEmpty()) {
            FormTable formTable = new FormTable();
            formTable.setForm(new Form(formId));
            formTable.setFormName(form.getName());
            formTable.setTableName(table);
            formTable.setTableType(FormTable.TableType.main);
            formTable.setDeleteType(0);
            recordStores.of(FormTable.class).save(formTable, employee);
        }
        form.setTableName(table);
        form.setPhysicalTable(true);
        recordStores.of(Form.class).save(form, employee);
    }

    public void saveDataToShareTable(Long formId, SimpleEmployee employee) {
        Form form = formTableDynamicService.requirePhysicalForm(formId, employee);
        if (!formTableDynamicService.formTables(formId, FormTable.TableType.attach, employee).isEmpty()) {
            throw new FormTableException("form " + formId + " has attached tables: merge them first");
        }
        formTableDynamicService.closePhysical(form, employee);
    }
}
