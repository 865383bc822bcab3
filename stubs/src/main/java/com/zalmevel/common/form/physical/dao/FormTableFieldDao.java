// Stand-in for the form library's physical table field DAO (service): the table metadata kept per field.
package com.zalmevel.common.form.physical.dao;

import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.service.FormTableFieldService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

@Service
public class FormTableFieldDao {
    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormTableDynamicDao formTableDynamicDao;
    @Autowired
    private FormTableFieldService formTableFieldService;

    /** The fields with their table and column; a field gone from the store is known by its kept metadata. */
    public List<FormTableField> getByFieldIds(List<Long> fieldIds, SimpleEmployee employee) {
        List<Long> formIds = recordStores.of(FormField.class).list(employee, f -> fieldIds.contains(f.getId())).stream()
                .map(FormTableFieldService::formIdOf).distinct().collect(Collectors.toList());
        List<FormTableField> found = formTableFieldService.getFieldAndTableInfoByFormIds(formIds, fieldIds, true, employee);
        List<Long> foundIds = found.stream().map(FormTableField::getId).collect(Collectors.toList());
        found.addAll(recordStores.of(FormTableField.class).list(employee, f -> fieldIds.contains(f.getId())
                && !foundIds.contains(f.getId())));
        return found;
    }

    /** The form's fields that are deleted (or gone) while their column is still in the physical table. */
    public List<FormTableField> listDeleteField(Long formId, String tableName, String tenantKey) {
        SimpleEmployee tenant = new SimpleEmployee(tenantKey);
        return recordStores.of(FormTableField.class).list(tenant, f -> formId.equals(f.getFormField().getFormId())
                && (StringUtils.isEmpty(tableName) || tableName.equalsIgnoreCase(f.getTempContent()))
                && deleted(f.getId(), tenant)
                && formTableDynamicDao.columns(f.getTempContent()).contains(f.getColumnName()));
    }

    private boolean deleted(Long fieldId, SimpleEmployee tenant) {
        FormField field = recordStores.of(FormField.class).get(fieldId, tenant);
        return field == null || FormTableFieldService.deleted(field);
    }
}
