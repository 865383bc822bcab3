// Stand-in for the form library's physical table DDL DAO (service): DDL on the H2 tables of the forms.
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.common.form.physical.service.FormLocalCache;
import com.zalmevel.common.form.physical.service.FormTableDataService;
import com.zalmevel.common.form.physical.service.FormTableFieldService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

@Service
public class FormTableDynamicDao {
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]{0,62}");
    /** The engine's own tables, which the data-table sync endpoints must never replace, rename or drop. */
    private static final List<String> ENGINE_TABLES = Arrays.asList("form_data", "form_data_handle_record", "form_data_stat",
            FormTableDataService.REDUNDANCY_TABLE);

    @Autowired
    private FormTables formTables;
    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormLocalCache formLocalCache;

    /** The name in lower case when it is a plain SQL identifier, else a FormTableException. */
    public static String identifier(String name) {
        if (name == null || !IDENTIFIER.matcher(name).matches()) {
            throw new FormTableException("not a plain SQL identifier: " + name);
        }
        return name.toLowerCase(Locale.ROOT);
    }

    /** A table name the data-table sync may write, rename or drop: an identifier that is no engine table. */
    public static String syncTableName(String name) {
        String table = identifier(name);
        if (ENGINE_TABLES.contains(table) || table.startsWith("ft_") || table.startsWith("information_schema")) {
            throw new FormTableException("table " + table + " belongs to the form engine");
        }
        return table;
    }

    public JdbcTemplate jdbc() {
        return formTables.jdbc();
    }

    public boolean tableExists(String table) {
        return !jdbc().queryForList("SELECT table_name FROM information_schema.tables WHERE table_name = ?",
                String.class, table.toLowerCase(Locale.ROOT)).isEmpty();
    }

    public List<String> columns(String table) {
        return jdbc().queryForList("SELECT column_name FROM information_schema.columns WHERE table_name = ?"
                + " ORDER BY ordinal_position", String.class, table.toLowerCase(Locale.ROOT));
    }

    /** The non-primary indexes of the table. */
    public List<String> indexes(String table) {
        return jdbc().queryForList("SELECT index_name FROM information_schema.indexes WHERE table_name = ?"
                + " AND index_type_name <> 'PRIMARY KEY'", String.class, table.toLowerCase(Locale.ROOT));
    }

    public boolean indexExists(String indexName) {
        return !jdbc().queryForList("SELECT index_name FROM information_schema.indexes WHERE index_name = ?",
                String.class, identifier(indexName)).isEmpty();
    }

    public void createIndex(String table, String indexName, List<String> columns, boolean unique) {
        StringBuilder cols = new StringBuilder();
        for (String column : columns) {
            formTables.ensureColumn(identifier(table), identifier(column));
            cols.append(cols.length() == 0 ? "" : ", ").append(identifier(column));
        }
        jdbc().execute("CREATE " + (unique ? "UNIQUE " : "") + "INDEX " + identifier(indexName) + " ON "
                + identifier(table) + " (" + cols + ")");
    }

    public void dropIndex(String indexName) {
        jdbc().execute("DROP INDEX IF EXISTS " + identifier(indexName));
    }

    /** Of each table's given columns, those that exist, as TABLE_NAME / COLUMN_NAME maps. */
    public List<Map<String, String>> listDeleteObjColumns(Map<String, List<String>> tableAndColumns) {
        List<Map<String, String>> found = new ArrayList<>();
        tableAndColumns.forEach((table, wanted) -> {
            List<String> existing = columns(identifier(table));
            for (String column : wanted) {
                if (existing.contains(identifier(column))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("TABLE_NAME", table);
                    row.put("COLUMN_NAME", column);
                    found.add(row);
                }
            }
        });
        return found;
    }

    /**
     * Drops the columns of the deleted fields and the given extra columns, the column of each complex field that no
     * live field belongs to any more, and forgets the deleted fields' table metadata.
     */
    public void clearIsDeleteFormField(List<FormTableField> formTableFields, List<Long> complexFieldIds,
            Map<String, List<String>> tableAndColumns, SimpleEmployee employee) {
        List<String> tables = new ArrayList<>();
        for (FormTableField field : formTableFields) {
            dropColumn(field.getTempContent(), field.getColumnName());
            recordStores.of(FormTableField.class).remove(field.getId(), employee);
            if (!tables.contains(field.getTempContent())) {
                tables.add(field.getTempContent());
            }
        }
        tableAndColumns.forEach((table, columns) -> columns.forEach(column -> dropColumn(table, column)));
        for (Long complexId : complexFieldIds) {
            boolean used = !recordStores.of(FormField.class).list(employee, f -> f.getComplexField() != null
                    && complexId.equals(f.getComplexField().getId()) && !FormTableFieldService.deleted(f)).isEmpty();
            if (!used) {
                tables.forEach(table -> dropColumn(table, FormTables.columnName(complexId)));
            }
        }
        formTableFields.forEach(field -> formLocalCache.evict(field.getFormField().getFormId(), FormLocalCache.FIELD));
    }

    private void dropColumn(String table, String column) {
        if (tableExists(identifier(table))) {
            jdbc().execute("ALTER TABLE " + identifier(table) + " DROP COLUMN IF EXISTS " + identifier(column));
        }
    }
}
