// Stand-in for the platform's field option service FieldOptionService.
package com.zalmevel.common.form.metadata.option;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.OptionResetValueKeyParam;
import com.zalmevel.common.form.searchentity.FieldOptionSearchEntity;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Options live in the FieldOption store under their field; a deleted option keeps deleteType 1. */
@Service
public class FieldOptionService {

    @Autowired
    private RecordStores stores;

    private RecordStore<FieldOption> options() {
        return stores.of(FieldOption.class);
    }

    public List<FieldOption> getByFieldId(Long fieldId, SimpleEmployee employee) {
        return options().list(employee, o -> fieldId.equals(o.getFieldId()) && !Objects.equals(o.getDeleteType(), 1));
    }

    public List<FieldOption> listFieldOptionBySearchEntity(FieldOptionSearchEntity searchEntity, Page<FieldOption> page,
            SimpleEmployee employee) {
        List<FieldOption> rows = options().list(employee, o -> Objects.equals(searchEntity.getFieldId(), o.getFieldId())
                && (searchEntity.getDeleteType() == null || searchEntity.getDeleteType().equals(Objects.requireNonNullElse(o.getDeleteType(), 0)))
                && (StringUtils.isEmpty(searchEntity.getKeywords()) || StringUtils.contains(o.getName(), searchEntity.getKeywords()))
                && (searchEntity.getValueKeys() == null || searchEntity.getValueKeys().contains(o.getValueKey())));
        page.setResult(RecordStore.page(rows, page.getPageNo(), page.getPageSize()).getResult());
        page.setTotalCount(page.isAutoCount() ? rows.size() : 0);
        return page.getResult();
    }

    /**
     * Adds the options to their fields, which must belong to the form params.formId; a name the field already has
     * gives back that option instead of a second one. A new option's value key is its id unless one is given.
     */
    public JSONArray quickCreateFieldOption(List<FieldOption> fieldOptions, SimpleEmployee employee,
            Map<String, Object> params) {
        JSONArray created = new JSONArray();
        for (FieldOption option : fieldOptions) {
            FormField field = option.getFieldId() == null ? null : stores.of(FormField.class).get(option.getFieldId(), employee);
            if (field == null || !Objects.equals(field.getFormId(), params.get("formId")) || StringUtils.isBlank(option.getName())) {
                throw new FormDataException("option " + option.getName() + ": no field " + option.getFieldId() + " in form " + params.get("formId"));
            }
            FieldOption saved = getByFieldId(field.getId(), employee).stream().filter(o -> option.getName().equals(o.getName()))
                    .findFirst().orElse(null);
            if (saved == null) {
                option.setId(null);
                option.setDeleteType(0);
                saved = options().save(option, employee);
                if (StringUtils.isEmpty(saved.getValueKey())) {
                    saved.setValueKey(String.valueOf(saved.getId()));
                }
            }
            created.add(JSON.toJSON(saved));
        }
        return created;
    }

    /** Gives the option param.optionId the value key param.valueKey, which no other option of its field may use. */
    public void updateFieldOptionValueKey(OptionResetValueKeyParam param, SimpleEmployee employee,
            Map<Object, Object> customParam) {
        FieldOption option = options().get(param.getOptionId(), employee);
        if (option == null || StringUtils.isEmpty(param.getValueKey())) {
            throw new FormDataException("no option " + param.getOptionId() + " or no value key");
        }
        if (getByFieldId(option.getFieldId(), employee).stream().anyMatch(o -> param.getValueKey().equals(o.getValueKey()) && !o.getId().equals(option.getId()))) {
            throw new FormDataException("value key " + param.getValueKey() + " is already used by the field");
        }
        option.setValueKey(param.getValueKey());
    }

    /** Marks the options deleted: those of the field, or for a combined field those of any of its inner fields. */
    public void batchDeleteByOptionIds(Long fieldId, List<Long> optionIds, Boolean isComplexField,
            SimpleEmployee employee) {
        List<Long> fieldIds = Boolean.TRUE.equals(isComplexField) ? stores.of(FormField.class).list(employee, f -> f.getComplexField() != null
                && fieldId.equals(f.getComplexField().getId())).stream().map(FormField::getId).collect(Collectors.toList()) : List.of();
        options().list(employee, o -> optionIds.contains(o.getId()) && (fieldId.equals(o.getFieldId()) || fieldIds.contains(o.getFieldId())))
                .forEach(o -> o.setDeleteType(1));
    }

    public String getRelateDirByOptionId(Long optionId, SimpleEmployee employee) {
        FieldOption option = options().get(optionId, employee);
        if (option == null) {
            throw new FormDataException("no option " + optionId);
        }
        return option.getRelateDir();
    }
}
