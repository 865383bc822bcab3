// Stand-in for the form library's data repair DAO (service).
package com.zalmevel.common.form.init.data;

import org.springframework.stereotype.Service;

@Service
public class FormDataDealDao {
    public void updateFormTableError() {
        // the store keeps the form objects themselves, so setting the name mends the stored form
        com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class)
                .of(com.zalmevel.common.form.metadata.Form.class).list(null, form -> true)
                .forEach(form -> form.setTableName(com.zalmevel.common.form.store.FormTables.tableName(form.getId())));
    }
}
