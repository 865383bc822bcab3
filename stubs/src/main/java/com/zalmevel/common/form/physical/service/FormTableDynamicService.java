// Stand-in for the form library's physical table DDL service (service).
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.enums.PhysicalIndexParserType;
import com.zalmevel.common.form.physical.enums.PhysicalIndexType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormTableDynamicService {
    public void addIndexToTable(Long formId, String indexName, List<Long> fieldIds, PhysicalIndexType indexType,
            PhysicalIndexParserType parserType, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void checkFormField(FormTableParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void closePhysicalTable(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void delIndexToTable(Long formId, String indexName, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean isPhysicalTable(Map<String, Object> params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean isPhysicalTableByFieldId(Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
