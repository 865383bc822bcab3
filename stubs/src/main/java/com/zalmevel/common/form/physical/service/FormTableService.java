// Stand-in for the form library's form table service: the tables of forms, the main one and one per subform.
package com.zalmevel.common.form.physical.service;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormTableService {

    @Resource
    private RecordStores stores;

    /** Fills the page with the tables of the forms (by form ids and delete state), filtered by table ids and keyword. */
    public void pageByFormIdsAndDeleteState(FormTableParam param, Page<FormTable> page, SimpleEmployee employee) {
        List<FormTable> tables = new ArrayList<>();
        for (Form form : stores.of(Form.class).list(employee, f -> (param.getFormIdList() == null || param.getFormIdList().contains(f.getId()))
                && (param.getDeleteState() == null || param.getDeleteState().contains(Objects.requireNonNullElse(f.getDeleteType(), 0))))) {
            tables.add(table(form.getId(), form, form.getName(), FormTable.TableType.main));
            for (SubForm subForm : stores.of(SubForm.class).list(employee, s -> form.getId().equals(s.getFormId())
                    && !Objects.equals(s.getDeleteType(), 1))) {
                tables.add(table(subForm.getId(), form, subForm.getTitle(), FormTable.TableType.attach));
            }
        }
        tables.removeIf(t -> param.getIdList() != null && !param.getIdList().contains(t.getId())
                || StringUtils.isNotBlank(param.getKeyword()) && !StringUtils.containsIgnoreCase(t.getFormName(), param.getKeyword().trim()));
        Page<FormTable> found = RecordStore.page(tables, page.getPageNo(), page.getPageSize());
        page.setResult(found.getResult());
        page.setTotalCount(found.getTotalCount());
    }

    private static FormTable table(Long id, Form form, String name, FormTable.TableType type) {
        FormTable table = new FormTable();
        table.setId(id);
        table.setForm(form);
        table.setFormName(name);
        table.setTableName(form.getTableName());
        table.setTableType(type);
        return table;
    }
}
