// Stand-in for the platform's recycle-bin service for forms and fields, FormFieldTrashService.
package com.zalmevel.common.form.metadata.formtrash;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.param.FormTrashParam;
import com.zalmevel.common.form.searchentity.TrashSearchEntity;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormFieldTrashService {

    @Resource
    private RecordStores stores;

    /** Where the deleted fields came from: their form, or their subform (as a form of the subform's id and title). */
    public Page<Form> pageSourceForms(FormTrashParam param, Page<Form> page, SimpleEmployee employee) {
        TrashSearchEntity search = param.getTrashSearchEntity();
        Map<Long, Form> sources = new LinkedHashMap<>();
        for (FormField field : stores.of(FormField.class).list(employee, f -> Objects.equals(f.getDeleteType(), 1)
                && (search.getFormId() == null || search.getFormId().equals(f.getFormId())))) {
            Form form = stores.of(Form.class).get(field.getFormId(), employee);
            if (form == null) {
                continue;
            }
            SubForm subForm = field.getSubForm() == null ? null
                    : Objects.requireNonNullElse(stores.of(SubForm.class).get(field.getSubForm().getId(), employee), field.getSubForm());
            Form source = new Form(subForm == null ? form.getId() : subForm.getId());
            source.setName(subForm == null ? form.getName() : subForm.getTitle());
            source.setTableName(form.getTableName());
            sources.putIfAbsent(source.getId(), source);
        }
        sources.values().removeIf(s -> search.getSourceForms() != null && !search.getSourceForms().contains(String.valueOf(s.getId()))
                || search.getFormName() != null && !StringUtils.containsIgnoreCase(s.getName(), search.getFormName()));
        return RecordStore.page(new ArrayList<>(sources.values()), page.getPageNo(), page.getPageSize());
    }
}
