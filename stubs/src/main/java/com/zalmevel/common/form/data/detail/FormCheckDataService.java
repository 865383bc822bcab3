// Stand-in for the form engine's form data check service: finds records without a main row and value columns of
// fields that the form no longer has.
package com.zalmevel.common.form.data.detail;

import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.dto.data.check.FormCheckDataDto;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.searchentity.FormDataCheckEntity;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormCheckDataService {

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private FormTables tables;

    @Autowired
    private RecordStores stores;

    public FormCheckDataDto checkFormData(FormDataCheckEntity entity, SimpleEmployee employee) {
        String table = FormTables.tableName(entity.getFormId());
        tables.ensureTable(table);
        List<Long> ids = formDataService.dataIds(entity.getFormId(), employee);
        List<Long> withMain = tables.jdbc().queryForList("SELECT form_data_id FROM " + table + " WHERE sub_form_id IS NULL", Long.class);
        List<String> fields = stores.of(FormField.class).list(employee, f -> Objects.equals(f.getFormId(), entity.getFormId()))
                .stream().map(f -> FormTables.columnName(f.getId())).collect(Collectors.toList());
        FormCheckDataDto dto = new FormCheckDataDto();
        dto.setFormId(entity.getFormId());
        dto.setDataCount(ids.size());
        dto.setMissingMainRows(ids.stream().filter(id -> !withMain.contains(id)).collect(Collectors.toList()));
        dto.setUnknownColumns(tables.jdbc().queryForList("SELECT LOWER(column_name) FROM information_schema.columns"
                + " WHERE LOWER(table_name) = ? ORDER BY ordinal_position", String.class, table).stream()
                .filter(c -> c.startsWith("f_") && !fields.contains(c)).collect(Collectors.toList()));
        return dto;
    }
}
