// Stand-in for the form library's field-to-layout relation service (service).
package com.zalmevel.common.form.layout.field;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.layout.component.FormFieldRelateLayoutDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.layout.multiple.FormLayoutMultipleQueryParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FormFieldRelateLayoutService {

    @Resource
    private RecordStores stores;
    @Resource
    private FormLayoutVersionService layouts;

    /** The layouts of the field's form whose current version shows the field. */
    public WeaResult<FormFieldRelateLayoutDto> getFieldRelateLayouts(FormLayoutMultipleQueryParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            FormField field = stores.of(FormField.class).get(param.getFieldId(), employee);
            if (field == null || param.getFormId() != null && !param.getFormId().equals(field.getFormId())) {
                throw new FormException("字段不存在: " + param.getFieldId());
            }
            FormFieldRelateLayoutDto dto = new FormFieldRelateLayoutDto();
            dto.setFormLayouts(layouts.multiplesOf(field.getFormId(), null, employee).stream()
                    .filter(m -> FormLayoutVersionService.fieldIds(layouts.current(m, employee)).contains(field.getId()))
                    .collect(Collectors.toList()));
            return dto;
        });
    }
}
