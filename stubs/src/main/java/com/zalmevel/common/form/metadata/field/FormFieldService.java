// Stand-in for the platform's form field service FormFieldService.
package com.zalmevel.common.form.metadata.field;

import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FormFieldService {

    public FormField getFormFieldById(Long fieldId, SimpleEmployee employee) {
        FormField stored = com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class).of(FormField.class)
                .get(fieldId, employee);
        if (stored == null || stored.getForm() != null || stored.getFormId() == null) {
            return stored;
        }
        FormField field = new FormField();
        org.springframework.beans.BeanUtils.copyProperties(stored, field);
        field.setForm(new com.zalmevel.common.form.metadata.Form(stored.getFormId()));
        return field;
    }

    public List<FormField> getByIds(List<Long> fieldIds, SimpleEmployee employee) {
        return fieldIds.stream().map(id -> getFormFieldById(id, employee)).filter(java.util.Objects::nonNull)
                .collect(java.util.stream.Collectors.toList());
    }

    public List<FormField> getByForm(Long formId, String tenantKey, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> findFieldByFormId(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> queryBySubFormIdAndFields(Long subFormId, List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> listFieldAndSubFieldByEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> listFieldAndComplexByEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> listConfiguredTemplate(Long formId, Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public String getFieldLayoutDetail(Long layoutId, Long subFormId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, List<String>> resetTemplateValue(FormDataTemplateParam param, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
