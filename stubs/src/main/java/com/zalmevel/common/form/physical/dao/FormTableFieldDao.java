// Stand-in for the form library's physical table field DAO (service).
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormTableFieldDao {
    public List<FormTableField> getByFieldIds(List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormTableField> listDeleteField(Long formId, String tableName, String tenantKey) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
