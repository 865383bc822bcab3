// Stand-in for the form library's sub-form configuration service (service).
package com.zalmevel.common.form.relate.subform;

import com.zalmevel.common.form.dto.subform.SubFormConfigAttrDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.param.SubFormConfigAttrParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SubFormConfigService {

    @Resource
    private RecordStores stores;
    @Resource
    private FormLayoutVersionService layouts;

    /**
     * The subform, its fields and the component map: the given entries, less those of fields the subform does not
     * have (numeric keys), plus a default entry for each subform field missing from it.
     */
    private SubFormConfigAttrDto config(SubForm subForm, Map<String, Object> given, SimpleEmployee employee) {
        List<FormField> fields = layouts.fields(subForm.getFormId(), employee).stream()
                .filter(f -> f.getSubForm() != null && subForm.getId().equals(f.getSubForm().getId())).collect(Collectors.toList());
        Set<String> ids = fields.stream().map(f -> String.valueOf(f.getId())).collect(Collectors.toSet());
        Map<String, Object> compMap = new LinkedHashMap<>(given);
        compMap.keySet().removeIf(k -> StringUtils.isNumeric(k) && !ids.contains(k));
        for (FormField f : fields) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("fieldId", String.valueOf(f.getId()));
            entry.put("title", f.getTitle());
            entry.put("componentKey", f.getComponentKey());
            compMap.putIfAbsent(String.valueOf(f.getId()), entry);
        }
        SubFormConfigAttrDto dto = new SubFormConfigAttrDto();
        dto.setSubForm(subForm);
        dto.setFields(fields);
        dto.setCompMap(compMap);
        return dto;
    }

    private SubForm subForm(Long formId, Long subFormId, SimpleEmployee employee) {
        SubForm subForm = stores.of(SubForm.class).get(subFormId, employee);
        if (subForm == null || !subForm.getFormId().equals(formId)) {
            throw new FormException("明细表不存在: " + subFormId);
        }
        return subForm;
    }

    public SubFormConfigAttrDto getConfig(SubFormConfigAttrParam params, SimpleEmployee employee) {
        return config(subForm(params.getFormId(), params.getSubFormId(), employee), params.getCompMap(), employee);
    }

    /** The given subform, or a new one of the form (titled as asked, else numbered). */
    public SubFormConfigAttrDto initSubForm(SubFormConfigAttrParam params, SimpleEmployee employee) {
        Long formId = layouts.form(params.getFormId(), employee).getId();
        SubForm subForm;
        if (params.getSubFormId() != null) {
            subForm = subForm(formId, params.getSubFormId(), employee);
        } else {
            subForm = new SubForm();
            subForm.setFormId(formId);
            subForm.setTitle(StringUtils.defaultIfBlank(params.getTitle(), "明细表" + (layouts.subForms(formId, employee).size() + 1)));
            stores.of(SubForm.class).save(subForm, employee);
        }
        return config(subForm, params.getCompMap() == null ? Map.of() : params.getCompMap(), employee);
    }
}
