// Stand-in for the form library's physical table data DAO (service): reads the form data rows of an H2 table.
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.teams.core.orm.mybatis.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Service
public class FormTableDataDao {
    @Autowired
    private FormTableDynamicDao formTableDynamicDao;

    /** The ids (as "id") of the live form data records of the tenant whose row has a value in the column. */
    public List<Map<String, Object>> listFormDataIdByField(String tableName, String columnName, String tenantKey,
            Page<Long> page) {
        String table = FormTableDynamicDao.identifier(tableName);
        String column = FormTableDynamicDao.identifier(columnName);
        if (!formTableDynamicDao.tableExists(table) || !formTableDynamicDao.columns(table).contains(column)) {
            page.setTotalCount(0);
            return new ArrayList<>();
        }
        String from = " FROM " + table + " t JOIN form_data d ON d.id = t.form_data_id WHERE t.tenant_key = ?"
                + " AND d.delete_type = 0 AND t." + column + " IS NOT NULL AND t." + column + " <> ''";
        if (page.isAutoCount()) {
            page.setTotalCount(formTableDynamicDao.jdbc().queryForObject("SELECT COUNT(DISTINCT t.form_data_id)"
                    + from, Long.class, tenantKey));
        }
        return formTableDynamicDao.jdbc().queryForList("SELECT DISTINCT t.form_data_id AS \"id\"" + from
                + " ORDER BY 1 LIMIT ? OFFSET ?", tenantKey, page.getPageSize(),
                (page.getPageNo() - 1) * page.getPageSize());
    }
}
