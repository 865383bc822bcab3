// Stand-in for the form library's condition configuration service (service).
package com.zalmevel.common.form.condition;

import com.zalmevel.common.form.base.FormBaseRefParam;
import com.zalmevel.common.form.condition.enums.ConditionTypeEnum;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.stereotype.Service;

/**
 * A condition belongs to its target (e.g. a linkage: targetId). A FIELD condition holds when every detail
 * {fieldId, operator (eq, neq, gt, ge, lt, le, contains, empty, notEmpty), value} holds for the form's values.
 */
@Service
public class FormConditionService {

    private final RecordStores recordStores;
    private final RecordStore<FormCondition> store;

    public FormConditionService(RecordStores recordStores) {
        this.recordStores = recordStores;
        this.store = recordStores.of(FormCondition.class);
    }

    /** The form's fields to choose from, and the ids of those its conditions use. */
    public Map<String, Object> getConditionFieldMap(FormBaseRefParam param, SimpleEmployee employee) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fields", recordStores.of(FormField.class).list(employee, f -> Objects.equals(f.getFormId(), param.getFormId())
                && !Objects.equals(f.getDeleteType(), 1))
                .stream().map(f -> {
                    Map<String, Object> field = new LinkedHashMap<>();
                    field.put("id", String.valueOf(f.getId()));
                    field.put("title", f.getTitle());
                    field.put("componentKey", f.getComponentKey());
                    return field;
                }).collect(Collectors.toList()));
        result.put("selectedFieldIds", store.list(employee, c -> Objects.equals(c.getFormId(), param.getFormId())).stream()
                .flatMap(c -> c.getConditionDetails() == null ? Stream.<Map<String, Object>>empty() : c.getConditionDetails().stream())
                .map(d -> String.valueOf(d.get("fieldId"))).distinct().collect(Collectors.toList()));
        return result;
    }

    /** Saves the condition; one condition per target, so a target's stored condition is replaced. */
    public FormCondition saveOrUpdateFormCondition(FormCondition formCondition, SimpleEmployee employee) {
        if (formCondition.getId() == null || store.get(formCondition.getId(), employee) == null) {
            formCondition.setId(store.list(employee, c -> c.getTargetId().equals(formCondition.getTargetId())).stream()
                    .map(FormCondition::getId).findFirst().orElse(null));
        }
        return store.save(formCondition, employee);
    }

    /** The conditions with these ids or on these targets. */
    public List<FormCondition> listFormConditions(List<Long> ids, ModuleSource module, SimpleEmployee employee) {
        return store.list(employee, c -> (ids.contains(c.getId()) || ids.contains(c.getTargetId()))
                && (c.getModule() == null || c.getModule().equals(module.name())));
    }

    public Boolean deleteFormCondition(List<Long> ids, SimpleEmployee employee) {
        return store.list(employee, c -> ids.contains(c.getId()) || ids.contains(c.getTargetId())).stream()
                .map(c -> store.remove(c.getId(), employee)).reduce(false, Boolean::logicalOr);
    }

    /** Whether the target's condition (if it has one) holds for the form values (field id to value). */
    public boolean holds(Long targetId, Map<String, Object> formData, SimpleEmployee employee) {
        return store.list(employee, c -> targetId.equals(c.getTargetId()) && ConditionTypeEnum.FIELD.equals(c.getConditionType()))
                .stream().allMatch(c -> c.getConditionDetails().stream().allMatch(d -> test(
                        formData.get(String.valueOf(d.get("fieldId"))), String.valueOf(d.get("operator")), d.get("value"))));
    }

    private static boolean test(Object actual, String operator, Object expected) {
        String a = actual == null ? "" : actual.toString();
        String e = expected == null ? "" : expected.toString();
        switch (operator) {
            case "empty":
                return a.isEmpty();
            case "notEmpty":
                return !a.isEmpty();
            case "contains":
                return a.contains(e);
            default:
                break;
        }
        int c = NumberUtils.isCreatable(a) && NumberUtils.isCreatable(e) ? new BigDecimal(a).compareTo(new BigDecimal(e)) : a.compareTo(e);
        switch (operator) {
            case "neq":
                return c != 0;
            case "gt":
                return c > 0;
            case "ge":
                return c >= 0;
            case "lt":
                return c < 0;
            case "le":
                return c <= 0;
            default:
                return c == 0;
        }
    }
}
