// Stand-in for the form engine's DAO of the synchronized form data tables.
package com.zalmevel.common.form.data.table;

import org.springframework.stereotype.Service;

@Service
public class FormDataTableDao {
    public void dropFormDataTable(String tableName, String indexName) {
        // drops the sync table, or keeps it under the name indexName when one is given
        String table = com.zalmevel.common.form.physical.dao.FormTableDynamicDao.syncTableName(tableName);
        org.springframework.jdbc.core.JdbcTemplate jdbc = com.zalmevel.common.form.context.SpringContext
                .getBean("formTables", com.zalmevel.common.form.store.FormTables.class).jdbc();
        jdbc.execute(indexName == null || indexName.isEmpty() ? "DROP TABLE IF EXISTS " + table
                : "ALTER TABLE " + table + " RENAME TO " + com.zalmevel.common.form.physical.dao.FormTableDynamicDao.syncTableName(indexName));
    }
}
