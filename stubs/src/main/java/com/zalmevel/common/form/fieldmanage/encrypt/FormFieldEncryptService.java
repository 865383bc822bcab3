// Stand-in for the form engine's field encryption service.
package com.zalmevel.common.form.fieldmanage.encrypt;

import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormFieldEncryptService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private FormTables formTables;

    private List<FormFieldEncryptConfig> configs(Long formId, SimpleEmployee employee) {
        return recordStores.of(FormFieldEncryptConfig.class).list(employee, c -> formId.equals(c.getFormId()));
    }

    private FormField field(Long formId, Long fieldId, SimpleEmployee employee) {
        FormField field = formFieldService.getFormFieldById(fieldId, employee);
        if (field == null || !formId.equals(field.getFormId())) {
            throw new FormException("field " + fieldId + " not found in form " + formId);
        }
        return field;
    }
    public FormFieldEncryptConfig getEncryptFieldConfig(Long formId, Long fieldId, SimpleEmployee employee) {
        field(formId, fieldId, employee);
        return configs(formId, employee).stream().filter(c -> fieldId.equals(c.getFieldId())).findFirst().orElseGet(() -> {
            FormFieldEncryptConfig config = new FormFieldEncryptConfig();
            config.setFormId(formId);
            config.setFieldId(fieldId);
            config.setEncrypt(false);
            config.setDesensitize(false);
            return config;
        });
    }

    public List<FormFieldEncryptConfig> getEncryptFieldConfigs(Long formId, SimpleEmployee employee) {
        return configs(formId, employee);
    }

    public void setEncryptFieldConfig(String mouldCode, Long formId, Long fieldId, FormFieldEncryptConfig config, SimpleEmployee employee) {
        field(formId, fieldId, employee);
        RecordStore<FormFieldEncryptConfig> store = recordStores.of(FormFieldEncryptConfig.class);
        configs(formId, employee).stream().filter(c -> fieldId.equals(c.getFieldId())).forEach(c -> store.remove(c.getId(), employee));
        config.setId(null);
        config.setMouldCode(mouldCode);
        config.setFormId(formId);
        config.setFieldId(fieldId);
        store.save(config, employee);
    }

    public List<FormField> filterEncryptedFields(Long formId, List<FormField> fields, SimpleEmployee employee) {
        Set<Long> encrypted = configs(formId, employee).stream().filter(c -> Boolean.TRUE.equals(c.getEncrypt()))
                .map(FormFieldEncryptConfig::getFieldId).collect(Collectors.toSet());
        return fields.stream().filter(f -> encrypted.contains(f.getId())).map(f -> field(formId, f.getId(), employee))
                .collect(Collectors.toList());
    }

    public void batchDelete(String module, List<Long> fieldIds, SimpleEmployee employee) {
        RecordStore<FormFieldEncryptConfig> store = recordStores.of(FormFieldEncryptConfig.class);
        store.list(employee, c -> fieldIds.contains(c.getFieldId())).forEach(c -> store.remove(c.getId(), employee));
    }

    public List<FormField> getDecryptList(Long formDataId, List<Long> fieldIds, SimpleEmployee employee) {
        List<Long> formIds = formTables.jdbc().queryForList("SELECT form_id FROM form_data WHERE id = ? AND tenant_key = ?",
                Long.class, formDataId, employee.getTenantKey());
        if (formIds.isEmpty()) {
            return new ArrayList<>();
        }
        return filterEncryptedFields(formIds.get(0), formFieldService.findFieldByFormId(formIds.get(0), employee).stream()
                .filter(f -> fieldIds == null || fieldIds.contains(f.getId())).collect(Collectors.toList()), employee);
    }

    public com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> desensitization(
            com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> page, SimpleEmployee employee) {
        // the encrypted fields' values in the records' logs are masked for display
        com.zalmevel.common.form.context.SpringContext.getBean("formDataLogEncryptService", FormDataLogEncryptService.class)
                .batchFormDataRecordLogDecryptsReturnDecryptValues(null, page.getRecords(), employee);
        return page;
    }

    public Page<FormDataLog> desensitization(Page<FormDataLog> page, SimpleEmployee employee) {
        // the encrypted fields' values in the logs are masked for display, per record
        FormDataLogEncryptService logs = com.zalmevel.common.form.context.SpringContext.getBean("formDataLogEncryptService",
                FormDataLogEncryptService.class);
        page.getResult().stream().map(FormDataLog::getFormDataId).distinct().forEach(id -> logs.batchFormDataLogDecryptsReturnDecryptValues(null,
                page.getResult().stream().filter(l -> id.equals(l.getFormDataId())).collect(Collectors.toList()),
                getDecryptList(id, null, employee), employee));
        return page;
    }
}
