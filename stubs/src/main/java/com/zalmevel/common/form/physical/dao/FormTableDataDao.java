// Stand-in for the form library's physical table data DAO (service).
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.teams.core.orm.mybatis.Page;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormTableDataDao {
    public List<Map<String, Object>> listFormDataIdByField(String tableName, String columnName, String tenantKey,
            Page<Long> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
