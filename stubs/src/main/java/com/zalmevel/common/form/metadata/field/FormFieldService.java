// Stand-in for the platform's form field service FormFieldService.
package com.zalmevel.common.form.metadata.field;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.browser.service.api.FormBrowserApiService;
import com.zalmevel.common.form.fieldmanage.encrypt.FormFieldEncryptConfig;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormFieldService {

    @Autowired
    private RecordStores recordStores;

    public RecordStore<FormField> store() {
        return recordStores.of(FormField.class);
    }

    public static boolean live(FormField field) {
        return field.getDeleteType() == null || field.getDeleteType() == 0;
    }

    public static Long subFormId(FormField field) {
        return field.getSubForm() == null ? null : field.getSubForm().getId();
    }

    /** The fields the entity asks for (live ones unless isDelete says 1), in show order. */
    public List<FormField> search(FormFieldSearchEntity e, SimpleEmployee employee) {
        int deleted = e.getIsDelete() == null ? 0 : e.getIsDelete();
        Long sub = e.getSubFormId();
        String key = StringUtils.lowerCase(StringUtils.trimToNull(e.getFieldName()));
        Set<Long> encrypted = Boolean.TRUE.equals(e.getFilterEncryptField()) ? recordStores.of(FormFieldEncryptConfig.class)
                .list(employee, c -> Boolean.TRUE.equals(c.getEncrypt())).stream().map(FormFieldEncryptConfig::getFieldId)
                .collect(Collectors.toSet()) : Set.of();
        return sorted(store().list(employee, f -> (e.getFormId() == null || e.getFormId().equals(f.getFormId()))
                && live(f) == (deleted == 0)
                && (sub == null || sub == 0 || (sub == -1 ? subFormId(f) == null : sub.equals(subFormId(f))))
                && restricts(e.getFieldIds(), f) && restricts(e.getFieldIdList(), f)
                && (e.getNotFieldIds() == null || !e.getNotFieldIds().contains(f.getId()))
                && (e.getComponentKeyList() == null || e.getComponentKeyList().isEmpty()
                        || e.getComponentKeyList().contains(f.getComponentKey()))
                && (e.getGroupId() == null || e.getGroupId().equals(f.getGroupId()))
                && !encrypted.contains(f.getId()) && (!Boolean.TRUE.equals(e.getOptionTemp()) || templateId(f) != null)
                && (!e.isSettingRelationDir() || FormBrowserApiService.OPTION_FIELDS.contains(f.getComponentKey()))
                && (key == null || StringUtils.containsIgnoreCase(f.getTitle(), key)
                        || StringUtils.containsIgnoreCase(f.getDataKey(), key))));
    }

    private static boolean restricts(List<Long> ids, FormField f) {
        List<Long> real = ids == null ? null : ids.stream().filter(i -> i != null && i > 0).collect(Collectors.toList());
        return real == null || real.isEmpty() || real.contains(f.getId());
    }

    public static List<FormField> sorted(List<FormField> fields) {
        fields.sort(Comparator.comparing((FormField f) -> f.getShowOrder() == null ? Integer.MAX_VALUE : f.getShowOrder())
                .thenComparing(FormField::getId));
        return fields;
    }

    public FormField getFormFieldById(Long fieldId, SimpleEmployee employee) {
        FormField stored = store().get(fieldId, employee);
        if (stored == null || stored.getForm() != null || stored.getFormId() == null) {
            return stored;
        }
        // the stored field keeps only formId; callers read the field's form (physical tables, data write-back)
        FormField field = new FormField();
        org.springframework.beans.BeanUtils.copyProperties(stored, field);
        field.setForm(new com.zalmevel.common.form.metadata.Form(stored.getFormId()));
        return field;
    }

    public List<FormField> getByIds(List<Long> fieldIds, SimpleEmployee employee) {
        return fieldIds.stream().map(id -> getFormFieldById(id, employee)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public List<FormField> getByForm(Long formId, String tenantKey, SimpleEmployee employee) {
        return sorted(store().list(employee, f -> formId.equals(f.getFormId()) && live(f)
                && (tenantKey == null || f.getTenantKey() == null || tenantKey.equals(f.getTenantKey()))));
    }

    public List<FormField> findFieldByFormId(Long formId, SimpleEmployee employee) {
        return getByForm(formId, null, employee);
    }

    public List<FormField> queryBySubFormIdAndFields(Long subFormId, List<Long> fieldIds, SimpleEmployee employee) {
        return sorted(store().list(employee, f -> live(f) && Objects.equals(subFormId, subFormId(f))
                && (fieldIds == null || fieldIds.isEmpty() || fieldIds.contains(f.getId()))));
    }

    public List<FormField> listFieldAndSubFieldByEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        return search(entity, employee);
    }

    public List<FormField> listFieldAndComplexByEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        return search(entity, employee);
    }

    public List<FormField> listConfiguredTemplate(Long formId, Long fieldId, SimpleEmployee employee) {
        return getByForm(formId, null, employee).stream().filter(f -> !f.getId().equals(fieldId) && templateId(f) != null)
                .collect(Collectors.toList());
    }

    /** The data-source template the field is tied to (templateId in its other properties), or null. */
    public static Long templateId(FormField f) {
        return f.getOtherProperties() != null && f.getOtherProperties().trim().startsWith("{")
                ? JSON.parseObject(f.getOtherProperties()).getLong("templateId") : null;
    }

    public String getFieldLayoutDetail(Long layoutId, Long subFormId, SimpleEmployee employee) {
        FormLayoutVersion layout = recordStores.of(FormLayoutVersion.class).get(layoutId, employee);
        if (layout == null || layout.getPageLayouts() == null) {
            return null;
        }
        List<String> ids = queryBySubFormIdAndFields(subFormId, null, employee).stream().map(f -> String.valueOf(f.getId()))
                .collect(Collectors.toList());
        List<LayoutComponentEntity> all = FormLayoutVersionService.components(layout);
        List<LayoutComponentEntity> shown = all.stream()
                .filter(c -> c.getConfig() != null && ids.contains(String.valueOf(c.getConfig().get("fieldId"))))
                .collect(Collectors.toList());
        if (shown.isEmpty()) {
            return null;
        }
        // the subform's component (its settings, such as maxRows) with each shown field as its child component (kind, field,
        // subform, options): what the subform import reads
        Map<String, Object> detail = new java.util.LinkedHashMap<>(all.stream().filter(c -> FormLayoutVersionService.SUB_FORM.equals(c.getType())
                && String.valueOf(subFormId).equals(FormLayoutVersionService.configValue(c, "subFormId")))
                .map(LayoutComponentEntity::getConfig).findFirst().orElse(Map.of()));
        detail.put("componentKey", FormLayoutVersionService.SUB_FORM);
        detail.put("children", shown.stream().map(c -> {
            Map<String, Object> component = new java.util.LinkedHashMap<>(c.getConfig());
            component.put("componentKey", c.getType());
            component.put("subFormId", String.valueOf(subFormId));
            component.put("options", recordStores.of(com.zalmevel.common.form.metadata.option.FieldOption.class).list(employee,
                    o -> String.valueOf(o.getFieldId()).equals(String.valueOf(component.get("fieldId"))) && !Objects.equals(o.getDeleteType(), 1)));
            return component;
        }).collect(Collectors.toList()));
        return JSON.toJSONString(detail);
    }

    public Map<String, List<String>> resetTemplateValue(FormDataTemplateParam param, SimpleEmployee employee,
            Map<String, Object> customParam) {
        return com.zalmevel.common.form.context.SpringContext.getBean("formOptionDataService",
                com.zalmevel.common.form.browser.service.option.FormOptionDataService.class).resetAndRewrite(param, employee);
    }
}
