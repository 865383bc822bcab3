// Stand-in for the form engine's DAO of the synchronized form data tables.
package com.zalmevel.common.form.data.table;

import org.springframework.stereotype.Service;

@Service
public class FormDataTableDao {
    public void dropFormDataTable(String tableName, String indexName) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
