// Stand-in for the form library's form table service (service): searches the stored form table records.
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class FormTableService {
    @Autowired
    private RecordStores recordStores;

    /** Fills the page with the tables of the param's forms, ids, delete states and keyword (each when given). */
    public void pageByFormIdsAndDeleteState(FormTableParam param, Page<FormTable> page, SimpleEmployee employee) {
        List<FormTable> rows = recordStores.of(FormTable.class).list(employee, t ->
                (isEmpty(param.getFormIdList()) || t.getForm() != null && param.getFormIdList().contains(t.getForm().getId()))
                && (isEmpty(param.getIdList()) || param.getIdList().contains(t.getId()))
                && (isEmpty(param.getDeleteState()) || param.getDeleteState().contains(
                        t.getDeleteType() == null ? 0 : t.getDeleteType()))
                && (StringUtils.isBlank(param.getKeyword()) || StringUtils.containsIgnoreCase(t.getTableName(),
                        param.getKeyword()) || StringUtils.containsIgnoreCase(t.getFormName(), param.getKeyword())));
        RecordStore.fill(page, rows);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
