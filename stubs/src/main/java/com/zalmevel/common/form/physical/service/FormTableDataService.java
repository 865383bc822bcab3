// Stand-in for the form library's physical table data service (service): keeps the shown text of referenced records.
package com.zalmevel.common.form.physical.service;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.dto.data.FormDataOptionDto;
import com.zalmevel.common.form.dto.data.FormDataRedundancyDto;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormTableDataService {
    /** One row per data row, field and referenced record: the record's shown text (content) and data (schema.sql). */
    public static final String REDUNDANCY_TABLE = "form_data_redundancy";

    @Autowired
    private FormTables formTables;

    /** Replaces each data row's stored options of the field by the options the row holds now. */
    public void batchSaveRedundancyData(List<FormDataRedundancyDto> redundancyDtos, SimpleEmployee employee) {
        for (FormDataRedundancyDto dto : redundancyDtos) {
            SimpleEmployee operator = dto.getOperator() != null ? dto.getOperator() : employee;
            formTables.jdbc().update("DELETE FROM " + REDUNDANCY_TABLE + " WHERE row_id = ? AND field_id = ?", dto.getRowId(),
                    dto.getField().getId());
            for (FormDataOptionDto option : dto.getOptions()) {
                if (option.getContent() != null) {
                    formTables.jdbc().update("MERGE INTO " + REDUNDANCY_TABLE + " (row_id, field_id, option_id, content,"
                            + " option_obj, tenant_key) KEY (row_id, field_id, option_id) VALUES (?, ?, ?, ?, ?, ?)",
                            dto.getRowId(), dto.getField().getId(), option.getOptionId(), option.getContent(),
                            JSON.toJSONString(option.getOptionObj()), operator.getTenantKey());
                }
            }
        }
    }
}
