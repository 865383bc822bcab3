// Stand-in for the form engine's field template builder service.
package com.zalmevel.common.form.builder.fieldtemplate;

import com.zalmevel.common.form.builder.entity.FormFieldExistComps;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormFieldTemplateBuilderService {
    public List<FormFieldExistComps> listFieldTemplateBuilder(FormField field, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
