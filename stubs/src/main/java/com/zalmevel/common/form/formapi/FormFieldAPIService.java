// Stand-in for the form library's form field API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

@Service
public class FormFieldAPIService {

    @Autowired
    private FormFieldService formFieldService;

    /** The live single-line text fields among the given ones. */
    public List<FormFieldDto> listSingleLineField(List<Long> fieldIds, SimpleEmployee employee) {
        return formFieldService.getByIds(fieldIds, employee).stream()
                .filter(f -> FormFieldService.live(f) && ComponentType.Text.name().equals(f.getComponentKey())).map(f -> {
                    FormFieldDto dto = new FormFieldDto();
                    dto.setId(f.getId());
                    dto.setFormId(f.getFormId());
                    dto.setTitle(f.getTitle());
                    dto.setDataKey(f.getDataKey());
                    dto.setComponentKey(f.getComponentKey());
                    return dto;
                }).collect(Collectors.toList());
    }
}
