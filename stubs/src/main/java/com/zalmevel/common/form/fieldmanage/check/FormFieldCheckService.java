// Stand-in for the form engine's field check service.
package com.zalmevel.common.form.fieldmanage.check;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.param.FormFieldCheckParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Checks the stored fields of a form: title, known component, valid dataKey unique in its table, live subform, group. */
@Service
public class FormFieldCheckService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormFieldService formFieldService;

    public Map<String, Object> checkFormFields(FormFieldCheckParam params, SimpleEmployee employee) {
        if (params.getFormId() == null || recordStores.of(Form.class).get(params.getFormId(), employee) == null) {
            throw new FormException("form " + params.getFormId() + " not found");
        }
        List<FormField> fields = formFieldService.findFieldByFormId(params.getFormId(), employee);
        List<Map<String, Object>> problems = new ArrayList<>();
        for (FormField f : fields) {
            List<String> found = new ArrayList<>();
            if (StringUtils.isBlank(f.getTitle())) {
                found.add("empty title");
            }
            if (Arrays.stream(ComponentType.values()).noneMatch(t -> t.name().equals(f.getComponentKey()))) {
                found.add("unknown component " + f.getComponentKey());
            }
            if (f.getDataKey() == null || !f.getDataKey().matches("[A-Za-z][A-Za-z0-9_]*")) {
                found.add("invalid dataKey " + f.getDataKey());
            } else if (fields.stream().anyMatch(o -> o != f && f.getDataKey().equalsIgnoreCase(o.getDataKey())
                    && Objects.equals(FormFieldService.subFormId(o), FormFieldService.subFormId(f)))) {
                found.add("duplicate dataKey " + f.getDataKey());
            }
            SubForm sub = f.getSubForm() == null ? null : recordStores.of(SubForm.class).get(FormFieldService.subFormId(f), employee);
            if (f.getSubForm() != null && (sub == null || Integer.valueOf(1).equals(sub.getDeleteType()))) {
                found.add("subform " + FormFieldService.subFormId(f) + " missing or deleted");
            }
            if (f.getGroupId() != null && recordStores.of(FormFieldGroup.class).get(f.getGroupId(), employee) == null) {
                found.add("group " + f.getGroupId() + " missing");
            }
            if (!found.isEmpty()) {
                Map<String, Object> problem = new LinkedHashMap<>();
                problem.put("fieldId", String.valueOf(f.getId()));
                problem.put("title", f.getTitle());
                problem.put("problems", found);
                problems.add(problem);
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("checked", fields.size());
        result.put("problems", problems);
        return result;
    }
}
