// Stand-in for the form library's form data initialisation job (service).
package com.zalmevel.common.form.init.data;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Makes each form's data table hold a value column for each of its live fields (of every tenant). */
@Service
public class FormDataDealService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTables formTables;

    public void start() {
        start(null);
    }

    /** Only the fields with this dataKey when one is given. */
    public void start(String dataKey) {
        for (FormField f : recordStores.of(FormField.class).list(null, f -> FormFieldService.live(f) && f.getFormId() != null
                && (dataKey == null || dataKey.equals(f.getDataKey())))) {
            formTables.ensureColumn(FormTables.tableName(f.getFormId()), FormTables.columnName(f.getId()));
        }
    }
}
