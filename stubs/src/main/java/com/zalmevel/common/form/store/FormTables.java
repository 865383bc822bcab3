// Stand-in storage of the form-engine library: the H2 table that holds each form's data rows.
package com.zalmevel.common.form.store;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * A form's rows live in table {@code ft_<formId>}: id (row id), form_data_id (the form_data record), tenant_key,
 * sub_form_id (null on the main row), data_index (row order within a subform) and one column {@code f_<fieldId>}
 * per field, added when a value is first stored for it.
 */
@Component
public class FormTables {

    private final JdbcTemplate jdbc;

    public FormTables(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    public static String tableName(Long formId) {
        return "ft_" + formId;
    }

    public static String columnName(Long fieldId) {
        return "f_" + fieldId;
    }

    public void ensureTable(String table) {
        jdbc.execute("CREATE TABLE IF NOT EXISTS " + table + " (id BIGINT PRIMARY KEY, form_data_id BIGINT NOT NULL,"
                + " tenant_key VARCHAR(64) NOT NULL, sub_form_id BIGINT, data_index BIGINT)");
    }

    public void ensureColumn(String table, String column) {
        ensureTable(table);
        jdbc.execute("ALTER TABLE " + table + " ADD COLUMN IF NOT EXISTS " + column + " VARCHAR(4000)");
    }

    public JdbcTemplate jdbc() {
        return jdbc;
    }
}
