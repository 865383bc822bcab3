// Stand-in for the form engine's service of the synchronized form data tables.
package com.zalmevel.common.form.data.table;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

@Service
public class FormDataTableService {
    public void syncFormDataTable(Long formId, String tableName, boolean allTables, SimpleEmployee employee) {
        // copies the tenant's form_data records (of the one form unless allTables) into the sync table
        String table = com.zalmevel.common.form.physical.dao.FormTableDynamicDao.syncTableName(tableName);
        if (!allTables && formId == null) {
            throw new com.zalmevel.common.form.exception.FormException("formId is required to sync one form");
        }
        org.springframework.jdbc.core.JdbcTemplate jdbc = com.zalmevel.common.form.context.SpringContext
                .getBean("formTables", com.zalmevel.common.form.store.FormTables.class).jdbc();
        jdbc.execute("CREATE TABLE IF NOT EXISTS " + table + " AS SELECT * FROM form_data WHERE 1 = 0");
        String where = " WHERE tenant_key = ?" + (allTables ? "" : " AND form_id = ?");
        Object[] args = allTables ? new Object[] {employee.getTenantKey()}
                : new Object[] {employee.getTenantKey(), formId};
        jdbc.update("DELETE FROM " + table + where + " AND id NOT IN (SELECT id FROM form_data)", args);
        jdbc.update("MERGE INTO " + table + " KEY (id) SELECT * FROM form_data" + where, args);
    }

    public void initStatFormData(SimpleEmployee employee) {
        // rebuilds the per-form live record counts of the employee's tenant, or of every tenant without employee
        org.springframework.jdbc.core.JdbcTemplate jdbc = com.zalmevel.common.form.context.SpringContext
                .getBean("formTables", com.zalmevel.common.form.store.FormTables.class).jdbc();
        jdbc.execute("CREATE TABLE IF NOT EXISTS form_data_stat (form_id BIGINT NOT NULL,"
                + " tenant_key VARCHAR(64) NOT NULL, data_count BIGINT NOT NULL, update_time TIMESTAMP,"
                + " PRIMARY KEY (form_id, tenant_key))");
        Object[] tenant = employee == null ? new Object[0] : new Object[] {employee.getTenantKey()};
        String where = employee == null ? "" : " AND tenant_key = ?";
        jdbc.update("DELETE FROM form_data_stat WHERE 1 = 1" + where, tenant);
        jdbc.update("INSERT INTO form_data_stat SELECT form_id, tenant_key, COUNT(*), CURRENT_TIMESTAMP FROM form_data"
                + " WHERE delete_type = 0" + where + " GROUP BY form_id, tenant_key", tenant);
    }
}
