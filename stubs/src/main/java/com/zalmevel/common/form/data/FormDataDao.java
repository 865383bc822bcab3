// Stand-in for the form engine's form data DAO.
package com.zalmevel.common.form.data;

import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormDataDao {
    public List<Map<String, Object>> listFormDataIdByField(Long formId, Long fieldId, String tenantKey, Page<Long> page) {
        return com.zalmevel.common.form.context.SpringContext
                .getBean("formTableDataDao", com.zalmevel.common.form.physical.dao.FormTableDataDao.class)
                .listFormDataIdByField(com.zalmevel.common.form.store.FormTables.tableName(formId),
                        com.zalmevel.common.form.store.FormTables.columnName(fieldId), tenantKey, page);
    }
}
