// Stand-in for the form engine's field template builder service.
package com.zalmevel.common.form.builder.fieldtemplate;

import com.zalmevel.common.form.builder.FormBuilderService;
import com.zalmevel.common.form.builder.entity.FormFieldExistComps;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormFieldTemplateBuilderService {

    @Resource
    private FormBuilderService formBuilderService;
    @Resource
    private RecordStores stores;

    /** The layouts that show the field (every field of field.formId when no id is given). */
    public List<FormFieldExistComps> listFieldTemplateBuilder(FormField field, SimpleEmployee employee) {
        Long formId = field.getFormId();
        if (field.getId() != null) {
            FormField stored = stores.of(FormField.class).get(field.getId(), employee);
            if (stored == null) {
                throw new FormException("字段不存在: " + field.getId());
            }
            formId = stored.getFormId();
        }
        return formBuilderService.fieldExistComps(formId, field.getId(), employee);
    }
}
