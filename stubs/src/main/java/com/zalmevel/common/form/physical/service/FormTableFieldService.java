// Stand-in for the form library's physical table field service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormTableFieldService {
    public List<FormTableField> getFieldAndTableInfoByFormIds(List<Long> formIds, List<Long> fieldIds,
            boolean includeDeleted, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
