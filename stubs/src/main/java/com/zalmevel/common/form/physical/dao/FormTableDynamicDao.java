// Stand-in for the form library's physical table DDL DAO (service).
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormTableDynamicDao {
    public void clearIsDeleteFormField(List<FormTableField> formTableFields, List<Long> complexFieldIds,
            Map<String, List<String>> tableAndColumns, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<Map<String, String>> listDeleteObjColumns(Map<String, List<String>> tableAndColumns) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
