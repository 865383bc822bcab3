// Stand-in for the form library's per-field layout service (service).
package com.zalmevel.common.form.layout;

import org.springframework.stereotype.Service;

@Service
public class FieldLayoutService {
    public FieldLayout getNewByFieldId(Long fieldId) {
        // the field's component config in the current version of its form's default layout
        com.zalmevel.common.form.metadata.field.FormField field = com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class)
                .of(com.zalmevel.common.form.metadata.field.FormField.class).get(fieldId);
        FormLayoutVersionService versions = com.zalmevel.common.form.context.SpringContext
                .getBean("formLayoutVersionService", FormLayoutVersionService.class);
        FormLayoutVersion layout = field == null ? null : versions.getByFormId(field.getFormId());
        String config = layout == null ? null : versions.buildPageLayoutConfigMap(layout.getId(), true, null).get(String.valueOf(fieldId));
        if (config == null) {
            return null;
        }
        FieldLayout fieldLayout = new FieldLayout();
        fieldLayout.setId(layout.getId());
        fieldLayout.setFieldId(fieldId);
        fieldLayout.setLayoutDetail(config);
        return fieldLayout;
    }
}
