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
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> getByIds(List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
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
        return com.zalmevel.common.form.context.SpringContext.getBean("formOptionTemplateConfigService",
                com.zalmevel.common.form.fieldmanage.option.FormOptionTemplateConfigService.class).listConfiguredFields(formId, fieldId, employee);
    }

    public String getFieldLayoutDetail(Long layoutId, Long subFormId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, List<String>> resetTemplateValue(FormDataTemplateParam param, SimpleEmployee employee,
            Map<String, Object> customParam) {
        return com.zalmevel.common.form.context.SpringContext.getBean("formOptionDataService",
                com.zalmevel.common.form.browser.service.option.FormOptionDataService.class).resetAndRewrite(param, employee);
    }
}
