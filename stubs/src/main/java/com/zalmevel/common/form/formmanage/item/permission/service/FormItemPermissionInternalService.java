// Stand-in for the form engine's item permission service used by installs: keeps a form's field permission items.
package com.zalmevel.common.form.formmanage.item.permission.service;

import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.formmanage.item.permission.FormItemPermission;
import com.zalmevel.common.form.install.config.FormInstallAuthConfig;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.physical.service.FormTableFieldService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Service
public class FormItemPermissionInternalService {
    @Autowired
    private RecordStores recordStores;

    /** Replaces the form's permission items by those of the install package. */
    public void handleInstallConfig(FormInstallAuthConfig config, SimpleEmployee employee) {
        List<FormItemPermission> items = items(config, employee);
        RecordStore<FormItemPermission> store = recordStores.of(FormItemPermission.class);
        store.list(employee, p -> p.getFormId().equals(config.getFormId()))
                .forEach(p -> store.remove(p.getId(), employee));
        items.forEach(item -> store.save(item, employee));
    }

    /** Adds the package's items for fields that have none yet; the stored items stay as they are. */
    public void addPermissionConfig(FormInstallAuthConfig config, SimpleEmployee employee) {
        RecordStore<FormItemPermission> store = recordStores.of(FormItemPermission.class);
        for (FormItemPermission item : items(config, employee)) {
            if (store.list(employee, p -> p.getFormId().equals(item.getFormId())
                    && p.getFieldId().equals(item.getFieldId())).isEmpty()) {
                store.save(item, employee);
            }
        }
    }

    /** The package's items, each for a live field of the package's form. */
    private List<FormItemPermission> items(FormInstallAuthConfig config, SimpleEmployee employee) {
        Form form = config.getFormId() == null ? null : recordStores.of(Form.class).get(config.getFormId(), employee);
        if (form == null) {
            throw new FormException("form " + config.getFormId() + " does not exist");
        }
        List<FormItemPermission> items = new ArrayList<>();
        for (Map<String, Object> itemConfig : config.getConfigs() == null ? new ArrayList<Map<String, Object>>()
                : config.getConfigs()) {
            Object fieldId = itemConfig.get("fieldId");
            FormField field = fieldId == null ? null
                    : recordStores.of(FormField.class).get(Long.valueOf(fieldId.toString()), employee);
            if (field == null || !form.getId().equals(FormTableFieldService.formIdOf(field))
                    || FormTableFieldService.deleted(field)) {
                throw new FormException("field " + fieldId + " is not a field of form " + form.getId());
            }
            FormItemPermission item = new FormItemPermission();
            item.setFormId(form.getId());
            item.setModule(config.getModule() != null ? config.getModule()
                    : form.getModule() == null ? null : form.getModule().name());
            item.setFieldId(field.getId());
            item.setConfig(itemConfig);
            items.add(item);
        }
        return items;
    }
}
