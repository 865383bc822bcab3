// Stand-in for the form library's form recycling service (service).
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.common.form.recycling.bean.FormRecyclingRecord;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.Collection;
import java.util.Map;

@Service
public class FormRecyclingService {
    public void recyclingTable(String module) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> recyclingTableByPage(String module, Page<FormRecyclingRecord> page,
            FormRecyclingRecord recordParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> recyclingTableByTenantList(String module, Collection<String> tenantKeys,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
