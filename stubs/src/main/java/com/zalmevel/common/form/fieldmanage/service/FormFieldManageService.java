// Stand-in for the form engine's field management service (fields, subforms, field groups, tables).
package com.zalmevel.common.form.fieldmanage.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.datasource.FormDataTemplateRel;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.encrypt.FormFieldEncryptConfig;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.field.FormFieldTemplate;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.subform.SubFormService;
import com.zalmevel.common.form.param.FieldManageParam;
import com.zalmevel.common.form.param.field.FormFieldParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.entity.dto.FormTableSaveDto;
import com.zalmevel.common.form.searchentity.FormFieldManageSearchEntity;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.physical.service.FormTableDataService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.ebuilder.coms.api.util.ComponentCacheUtil;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormFieldManageService {

    private static final String DATA_KEY = "[A-Za-z][A-Za-z0-9_]{0,49}";

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private SubFormService subFormService;
    @Autowired
    private FormTables formTables;
    @Autowired
    private ComponentCacheUtil componentCacheUtil;

    private RecordStore<FormField> fields() {
        return recordStores.of(FormField.class);
    }

    private Form form(Long formId, SimpleEmployee employee) {
        Form form = recordStores.of(Form.class).get(formId, employee);
        if (form == null) {
            throw new FormException("form " + formId + " not found");
        }
        return form;
    }

    private <T> T found(T record, String what, Long id) {
        if (record == null) {
            throw new FormException(what + " " + id + " not found");
        }
        return record;
    }

    private static FormTableField tableField(FormField field) {
        FormTableField tf = new FormTableField();
        tf.setFormField(field);
        tf.setColumnName(FormTables.columnName(field.getId()));
        return tf;
    }

    private static JSONObject json(FormField field) {
        JSONObject o = (JSONObject) JSON.toJSON(field);
        o.put("id", String.valueOf(field.getId()));
        o.put("subFormId", FormFieldService.subFormId(field));
        o.put("columnName", FormTables.columnName(field.getId()));
        return o;
    }

    private <T> Page<T> pageFields(FormFieldSearchEntity entity, Page<FormTableField> page, Function<FormField, T> as,
            SimpleEmployee employee) {
        List<FormField> found = formFieldService.search(entity, employee);
        RecordStore.fill(page, found.stream().map(FormFieldManageService::tableField).collect(Collectors.toList()));
        Page<T> out = new Page<>(page.getPageNo(), page.getPageSize());
        return RecordStore.fill(out, found.stream().map(as).collect(Collectors.toList()));
    }

    public Page<JSONObject> getFormFieldJSONByPage(FormFieldSearchEntity entity, Page<FormTableField> page, SimpleEmployee employee) {
        return pageFields(entity, page, FormFieldManageService::json, employee);
    }

    public Page<FormTableField> getFormFieldByPage(FormFieldSearchEntity entity, Page<FormTableField> page, SimpleEmployee employee) {
        return RecordStore.fill(page, formFieldService.search(entity, employee).stream().map(FormFieldManageService::tableField)
                .collect(Collectors.toList()));
    }

    public List<Map<Object, Object>> getFormFieldJsonByFormId(FieldManageParam param, SimpleEmployee employee) {
        form(param.getFormId(), employee);
        return formFieldService.findFieldByFormId(param.getFormId(), employee).stream()
                .map(f -> new LinkedHashMap<Object, Object>(json(f))).collect(Collectors.toList());
    }

    public List<FormTableDto> listFormByParam(FormFieldManageSearchEntity entity, SimpleEmployee employee) {
        Form form = form(entity.getFormId(), employee);
        List<FormTableDto> list = new ArrayList<>();
        list.add(tableDto(form.getId(), form.getId(), form.getName(), form.getTableName()));
        List<Integer> states = entity.getDeleteState() == null ? Collections.singletonList(0) : entity.getDeleteState();
        for (Integer state : states) {
            for (SubForm sub : subFormService.getSubFormListbyFormId(form.getId(), state, employee)) {
                list.add(tableDto(sub.getId(), form.getId(), sub.getTitle(), sub.getTableName()));
            }
        }
        return list;
    }

    private static FormTableDto tableDto(Long id, Long formId, String title, String tableName) {
        FormTableDto dto = new FormTableDto();
        dto.setId(id);
        dto.setFormId(formId);
        dto.setTitle(title);
        dto.setTableName(tableName);
        return dto;
    }

    // ---- subforms ----

    private SubForm storeSubForm(Long formId, Long subFormId, String title, String tableName, SimpleEmployee employee) {
        form(formId, employee);
        RecordStore<SubForm> store = recordStores.of(SubForm.class);
        List<SubForm> others = subFormService.getSubFormListbyFormId(formId, 0, employee);
        SubForm sub = subFormId == null ? new SubForm() : found(store.get(subFormId, employee), "subform", subFormId);
        if (!formId.equals(sub.getFormId() == null ? formId : sub.getFormId())) {
            throw new FormException("subform " + subFormId + " belongs to another form");
        }
        String name = StringUtils.defaultIfBlank(title, sub.getTitle());
        if (StringUtils.isBlank(name)) {
            throw new FormException("subform title is empty");
        }
        String table = StringUtils.defaultIfBlank(tableName, sub.getTableName());
        if (table != null && others.stream().anyMatch(o -> !o.getId().equals(subFormId) && table.equalsIgnoreCase(o.getTableName()))) {
            throw new FormException("subform table name " + table + " is already used");
        }
        sub.setFormId(formId);
        sub.setTitle(name);
        sub.setTableName(table);
        if (sub.getShowOrder() == null) {
            sub.setShowOrder(others.size() + 1);
        }
        sub.setDeleteType(0);
        return store.save(sub, employee);
    }

    private void deleteSubForms(List<Long> subFormIds, SimpleEmployee employee) {
        RecordStore<SubForm> store = recordStores.of(SubForm.class);
        for (Long id : subFormIds) {
            found(store.get(id, employee), "subform", id).setDeleteType(1);
            fields().list(employee, f -> id.equals(FormFieldService.subFormId(f))).forEach(f -> f.setDeleteType(1));
        }
    }

    public SubForm saveSubForm(FormTable formTable, Map<String, Object> customMap, SimpleEmployee employee) {
        Form sub = formTable.getForm();
        return storeSubForm(formTable.getId(), sub.getId(), StringUtils.defaultIfBlank(sub.getName(), formTable.getFormName()),
                StringUtils.defaultIfBlank(sub.getTableName(), formTable.getTableName()), employee);
    }

    public void batchSaveSubForm(List<FormTableDto> forms, List<Long> delSubFormIds, Long formId, Map<String, Object> customParam,
            SimpleEmployee employee) {
        if (delSubFormIds != null) {
            deleteSubForms(delSubFormIds, employee);
        }
        if (forms != null) {
            for (FormTableDto dto : forms) {
                SubForm saved = storeSubForm(formId, dto.getId(), dto.getTitle(), dto.getTableName(), employee);
                dto.setId(saved.getId());
                dto.setFormId(formId);
            }
        }
    }

    public void delSubForm(FormTable formTable, SimpleEmployee employee) {
        Long subFormId = formTable.getForm() == null ? null : formTable.getForm().getId();
        SubForm sub = found(recordStores.of(SubForm.class).get(subFormId, employee), "subform", subFormId);
        if (!sub.getFormId().equals(formTable.getId())) {
            throw new FormException("subform " + subFormId + " belongs to another form");
        }
        deleteSubForms(Collections.singletonList(subFormId), employee);
    }

    public void deleteFormTable(List<Long> formTableIds, SimpleEmployee employee) {
        deleteSubForms(formTableIds, employee);
    }

    public void batchUpdateFormTable(List<FormTable> formTables, Form form, Map<String, Object> customParam, SimpleEmployee employee) {
        for (FormTable table : formTables) {
            storeSubForm(form.getId(), table.getId(), table.getFormName(), table.getTableName(), employee);
        }
    }

    // ---- fields ----

    public void batchDeleteFormField(List<Long> fieldIds, boolean singleEdit, SimpleEmployee employee) {
        List<FormField> list = fieldIds.stream().map(id -> found(fields().get(id, employee), "field", id)).collect(Collectors.toList());
        list.forEach(f -> f.setDeleteType(1));
    }

    public void batchUpdateFromFieldNew(FormFieldParam param, SimpleEmployee employee) {
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("module", param.getModule());
        customMap.put("customParam", param.getCustomParam());
        for (String json : param.getFieldJsons()) {
            saveFormFieldNew(json, false, customMap, employee);
        }
    }

    /** Stores the field JSON: a new field, or the stored one (by id) with the given keys changed. */
    public FormTableField saveFormFieldNew(String jsonObj, boolean template, Map<String, Object> customMap, SimpleEmployee employee) {
        JSONObject in = JSON.parseObject(jsonObj);
        Long id = in.getLong("id");
        JSONObject merged = id == null ? new JSONObject() : (JSONObject) JSON.toJSON(found(fields().get(id, employee), "field", id));
        merged.putAll(in);
        Object other = merged.get("otherProperties");
        if (other != null && !(other instanceof String)) {
            merged.put("otherProperties", JSON.toJSONString(other));
        }
        if (merged.get("subFormId") != null) {
            merged.put("subForm", Collections.singletonMap("id", merged.getLong("subFormId")));
        }
        FormField field = merged.toJavaObject(FormField.class);
        if (field.getFormId() == null && field.getForm() != null) {
            field.setFormId(field.getForm().getId());
        }
        form(field.getFormId(), employee);
        field.setForm(null);
        Long subFormId = FormFieldService.subFormId(field);
        if (subFormId != null && !field.getFormId().equals(
                found(recordStores.of(SubForm.class).get(subFormId, employee), "subform", subFormId).getFormId())) {
            throw new FormException("subform " + subFormId + " belongs to another form");
        }
        if (StringUtils.isBlank(field.getTitle()) || StringUtils.isBlank(field.getComponentKey())) {
            throw new FormException("field title and componentKey must not be empty");
        }
        if (StringUtils.isBlank(field.getDataKey())) {
            field.setDataKey(suggestDataKey(field.getTitle(), field.getFormId(), subFormId, employee));
        }
        if (dataKeyTaken(field.getDataKey(), field.getFormId(), subFormId, field.getId(), employee)) {
            throw new FormException("dataKey " + field.getDataKey() + " is already used in this table or is not valid");
        }
        if (field.getShowOrder() == null) {
            field.setShowOrder(formFieldService.findFieldByFormId(field.getFormId(), employee).size() + 1);
        }
        if (field.getDeleteType() == null) {
            field.setDeleteType(0);
        }
        field.setTenantKey(employee.getTenantKey());
        return tableField(relateTemplate(fields().save(field, employee), employee));
    }

    /** A field whose otherProperties name a templateId uses that template: an earlier relation of the field is replaced. */
    private FormField relateTemplate(FormField field, SimpleEmployee employee) {
        Long templateId = FormFieldService.templateId(field);
        if (templateId != null) {
            RecordStore<FormDataTemplateRel> rels = recordStores.of(FormDataTemplateRel.class);
            rels.list(employee, r -> field.getId().equals(r.getFieldId())).forEach(r -> rels.remove(r.getId(), employee));
            FormDataTemplateRel rel = new FormDataTemplateRel();
            rel.setTemplateId(templateId);
            rel.setFormId(field.getFormId());
            rel.setFieldId(field.getId());
            rels.save(rel, employee);
        }
        return field;
    }

    public void batchUpdateFormFieldNew(List<String> jsonObjList, List<Long> ids, ModuleSource module, SimpleEmployee employee) {
        if (ids != null && !ids.isEmpty()) {
            batchDeleteFormField(ids, ids.size() == 1, employee);
        }
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("module", module);
        for (String json : jsonObjList == null ? Collections.<String>emptyList() : jsonObjList) {
            saveFormFieldNew(json, false, customMap, employee);
        }
    }

    private boolean dataKeyTaken(String dataKey, Long formId, Long subFormId, Long fieldId, SimpleEmployee employee) {
        return !dataKey.matches(DATA_KEY) || formFieldService.findFieldByFormId(formId, employee).stream()
                .anyMatch(f -> !f.getId().equals(fieldId) && Objects.equals(subFormId, FormFieldService.subFormId(f))
                        && dataKey.equalsIgnoreCase(f.getDataKey()));
    }

    /** Latin letters and digits of the text (Chinese as pinyin, accents dropped), "field" when none, made unique in the table. */
    private String suggestDataKey(String text, Long formId, Long subFormId, SimpleEmployee employee) {
        String base = latin(text);
        String key = base;
        for (int i = 1; dataKeyTaken(key, formId, subFormId, null, employee); i++) {
            key = base + i;
        }
        return key;
    }

    private static String latin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        String plain;
        try {
            plain = PinyinHelper.toHanYuPinyinString(StringUtils.defaultString(text), format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        plain = Normalizer.normalize(plain, Normalizer.Form.NFD).replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        plain = plain.replaceFirst("^[0-9]+", "");
        return StringUtils.isEmpty(plain) ? "field" : StringUtils.left(plain, 40);
    }

    public Map<String, Object> getFormFieldJson(FormTableField field, String module, Map<String, Object> customParam,
            SimpleEmployee employee) {
        Long id = field.getFormField().getId();
        FormField stored = found(fields().get(id, employee), "field", id);
        if (!stored.getFormId().equals(field.getFormField().getForm().getId())) {
            throw new FormException("field " + id + " belongs to another form");
        }
        Map<String, Object> result = new HashMap<>();
        result.put("formField", json(stored));
        result.put("subForm", stored.getSubForm() == null ? null : recordStores.of(SubForm.class).get(FormFieldService.subFormId(stored), employee));
        result.put("group", stored.getGroupId() == null ? null : recordStores.of(FormFieldGroup.class).get(stored.getGroupId(), employee));
        return result;
    }

    public Map<String, Object> getPinyin(String keyWords, int pageSize, SimpleEmployee employee) {
        String base = latin(keyWords);
        List<String> keys = new ArrayList<>();
        keys.add(base);
        for (int i = 1; keys.size() < pageSize; i++) {
            keys.add(base + i);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("pinyin", base);
        result.put("list", keys);
        return result;
    }

    public Map<String, Object> listFormFieldConfigsByFieldIds(FieldManageParam param, SimpleEmployee employee) {
        Map<String, Object> configs = new LinkedHashMap<>();
        for (FormField f : formFieldService.findFieldByFormId(param.getFormId(), employee)) {
            JSONObject config = json(f);
            config.put("otherProperties", StringUtils.isBlank(f.getOtherProperties()) ? null : JSON.parse(f.getOtherProperties()));
            configs.put(String.valueOf(f.getId()), config);
        }
        return configs;
    }

    public Map<String, Object> checkDataKey(String dataKey, Long formId, Long subFormId, SimpleEmployee employee, FormField field,
            String componentKey, Map<String, Object> customParam) {
        form(formId, employee);
        boolean taken = dataKeyTaken(dataKey, formId, subFormId, field.getId(), employee);
        Map<String, Object> result = new HashMap<>();
        result.put("exist", taken);
        result.put("dataKey", taken ? suggestDataKey(dataKey, formId, subFormId, employee) : dataKey);
        return result;
    }

    public void saveFieldToTemplate(Long formId, List<Long> fieldIds, SimpleEmployee employee) {
        Form form = form(formId, employee);
        for (Long id : fieldIds) {
            FormField f = found(fields().get(id, employee), "field", id);
            FormFieldTemplate t = new FormFieldTemplate();
            t.setTitle(f.getTitle());
            t.setComponentKey(f.getComponentKey());
            t.setDataKey(f.getDataKey());
            t.setOtherProperties(f.getOtherProperties());
            t.setModule(form.getModule() == null ? null : form.getModule().name());
            t.setFieldStatus(1);
            t.setDeleteType(0);
            recordStores.of(FormFieldTemplate.class).save(t, employee);
        }
    }

    public List<FormField> listBySearchEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        return formFieldService.search(entity, employee);
    }

    // ---- field groups ----

    public List<FormFieldGroup> getFormFieldGroupList(Long formId, SimpleEmployee employee) {
        List<FormFieldGroup> groups = recordStores.of(FormFieldGroup.class).list(employee, g -> formId.equals(g.getFormId()));
        groups.sort((a, b) -> Integer.compare(a.getShowOrder() == null ? 0 : a.getShowOrder(), b.getShowOrder() == null ? 0 : b.getShowOrder()));
        return groups;
    }

    public void addFormFieldGroup(FormFieldGroup group, SimpleEmployee employee) {
        form(group.getFormId(), employee);
        if (StringUtils.isBlank(group.getName())) {
            throw new FormException("group name is empty");
        }
        List<FormFieldGroup> groups = getFormFieldGroupList(group.getFormId(), employee);
        if (groups.stream().anyMatch(g -> !g.getId().equals(group.getId()) && g.getName().equals(group.getName()))) {
            throw new FormException("group name " + group.getName() + " is already used");
        }
        if (group.getId() != null) {
            FormFieldGroup old = found(recordStores.of(FormFieldGroup.class).get(group.getId(), employee), "group", group.getId());
            if (group.getShowOrder() == null) {
                group.setShowOrder(old.getShowOrder());
            }
        } else if (group.getShowOrder() == null) {
            group.setShowOrder(groups.size() + 1);
        }
        recordStores.of(FormFieldGroup.class).save(group, employee);
    }

    public void batchSaveFieldGroups(List<FormFieldGroup> groups, List<Long> deleteGroupIds, Long formId, SimpleEmployee employee) {
        if (deleteGroupIds != null && !deleteGroupIds.isEmpty()) {
            batchDelFieldGroups(deleteGroupIds, formId, employee);
        }
        for (int i = 0; groups != null && i < groups.size(); i++) {
            groups.get(i).setFormId(formId);
            groups.get(i).setShowOrder(i + 1);
            addFormFieldGroup(groups.get(i), employee);
        }
    }

    public void batchDelFieldGroups(List<Long> groupIds, Long formId, SimpleEmployee employee) {
        RecordStore<FormFieldGroup> store = recordStores.of(FormFieldGroup.class);
        for (Long id : groupIds) {
            FormFieldGroup g = found(store.get(id, employee), "group", id);
            if (!formId.equals(g.getFormId())) {
                throw new FormException("group " + id + " belongs to another form");
            }
        }
        for (Long id : groupIds) {
            store.remove(id, employee);
            fields().list(employee, f -> id.equals(f.getGroupId())).forEach(f -> f.setGroupId(null));
        }
    }

    public void deleteFormFieldGroup(FormFieldGroup group, Long formId, SimpleEmployee employee) {
        batchDelFieldGroups(Collections.singletonList(group.getId()), formId, employee);
    }

    public void updateFormFieldGroup(List<FormField> fields, FormFieldGroup group, Form form, SimpleEmployee employee) {
        FormFieldGroup stored = found(recordStores.of(FormFieldGroup.class).get(group.getId(), employee), "group", group.getId());
        if (!form.getId().equals(stored.getFormId())) {
            throw new FormException("group " + group.getId() + " belongs to another form");
        }
        List<FormField> targets = fields.stream().map(f -> found(fields().get(f.getId(), employee), "field", f.getId()))
                .collect(Collectors.toList());
        if (targets.stream().anyMatch(f -> !form.getId().equals(f.getFormId()))) {
            throw new FormException("a field belongs to another form");
        }
        targets.forEach(f -> f.setGroupId(stored.getId()));
    }

    // ---- tables, layouts, data maintenance ----

    public Page<FormTableField> getFormFieldByPageForEncryptConfig(FormFieldSearchEntity entity, Page<FormTableField> page,
            SimpleEmployee employee) {
        Map<Long, FormFieldEncryptConfig> configs = recordStores.of(FormFieldEncryptConfig.class)
                .list(employee, c -> Objects.equals(entity.getFormId(), c.getFormId())).stream()
                .collect(Collectors.toMap(FormFieldEncryptConfig::getFieldId, c -> c, (a, b) -> b));
        getFormFieldByPage(entity, page, employee);
        page.getResult().forEach(tf -> tf.setTempContent(configs.containsKey(tf.getFormField().getId())
                ? JSON.toJSONString(configs.get(tf.getFormField().getId())) : null));
        return page;
    }

    /** Registers a physical table of the form and creates it in the database. */
    public Map<String, Object> saveFormTable(FormTableSaveDto dto, SimpleEmployee employee) {
        FormTable table = dto.getFormTable();
        form(table.getForm().getId(), employee);
        if (!table.getTableName().matches(DATA_KEY)) {
            throw new FormException("table name " + table.getTableName() + " is not valid");
        }
        RecordStore<FormTable> store = recordStores.of(FormTable.class);
        if (store.list(null, t -> !t.getId().equals(table.getId()) && t.getTableName().equalsIgnoreCase(table.getTableName())).size() > 0) {
            throw new FormException("table name " + table.getTableName() + " is already used");
        }
        table.setForm(new Form(table.getForm().getId()));
        store.save(table, employee);
        formTables.ensureTable(table.getTableName());
        Map<String, Object> result = new HashMap<>();
        result.put("formTable", table);
        if (Boolean.TRUE.equals(dto.getCreateFormLayout())) {
            FormLayoutMultiple layout = new FormLayoutMultiple();
            layout.setFormId(table.getForm().getId());
            layout.setName(table.getTableName());
            layout.setLayoutType(LayoutType.FLOW);
            layout.setCreateTime(new Date());
            result.put("layoutMultiple", recordStores.of(FormLayoutMultiple.class).save(layout, employee));
        }
        return result;
    }

    public void deleteFormTable(FormTableSaveDto dto, SimpleEmployee employee) {
        RecordStore<FormTable> store = recordStores.of(FormTable.class);
        for (Long id : dto.getFormTableIds()) {
            FormTable table = found(store.get(id, employee), "table", id);
            store.remove(id, employee);
            if (!table.getTableName().equalsIgnoreCase(FormTables.tableName(table.getForm().getId()))) {
                formTables.jdbc().execute("DROP TABLE IF EXISTS " + table.getTableName());
            }
        }
        if (dto.getLayoutMultipleId() != null) {
            recordStores.of(FormLayoutMultiple.class).remove(dto.getLayoutMultipleId(), employee);
        }
    }

    /** Puts the field components of each layout of the form in the fields' show order. */
    public void synFieldOrderToAllLayout(Long formId, SimpleEmployee employee) {
        form(formId, employee);
        List<String> order = formFieldService.findFieldByFormId(formId, employee).stream().map(f -> String.valueOf(f.getId()))
                .collect(Collectors.toList());
        for (FormLayoutVersion version : recordStores.of(FormLayoutVersion.class).list(employee,
                v -> v.getForm() != null && formId.equals(v.getForm().getId()) && v.getPageLayouts() != null)) {
            for (PageLayoutEntity page : version.getPageLayouts()) {
                List<LayoutComponentEntity> comps = page.getComponents();
                if (comps == null) {
                    continue;
                }
                List<Integer> slots = new ArrayList<>();
                List<LayoutComponentEntity> fieldComps = new ArrayList<>();
                for (int i = 0; i < comps.size(); i++) {
                    if (order.contains(fieldIdOf(comps.get(i)))) {
                        slots.add(i);
                        fieldComps.add(comps.get(i));
                    }
                }
                fieldComps.sort((a, b) -> order.indexOf(fieldIdOf(a)) - order.indexOf(fieldIdOf(b)));
                for (int i = 0; i < slots.size(); i++) {
                    comps.set(slots.get(i), fieldComps.get(i));
                }
            }
        }
    }

    private static String fieldIdOf(LayoutComponentEntity comp) {
        return comp.getConfig() == null ? null : Objects.toString(comp.getConfig().get("fieldId"), null);
    }

    public List<ComponentEntity> getFormComponentFields(FormFieldParam param, SimpleEmployee employee) {
        Object removeTypes = param.getCustomParam() == null ? null : param.getCustomParam().get("removeTypes");
        return componentCacheUtil.getComponentList().stream()
                .filter(c -> "FORM".equalsIgnoreCase(c.getProp()) && !Boolean.TRUE.equals(c.getIsDelete())
                        && !(removeTypes instanceof List && ((List<?>) removeTypes).contains(c.getType())))
                .collect(Collectors.toList());
    }

    /** For each field of the form (by id): its properties and the config of the layout component that shows it. */
    public Map<String, String> listFieldAndLayoutPropByFormId(Long formId, SimpleEmployee employee, Map<String, Object> customParam) {
        form(formId, employee);
        Map<String, Map<String, Object>> layoutConfigs = new HashMap<>();
        for (FormLayoutVersion version : recordStores.of(FormLayoutVersion.class).list(employee,
                v -> v.getForm() != null && formId.equals(v.getForm().getId()) && v.getPageLayouts() != null)) {
            version.getPageLayouts().stream().filter(p -> p.getComponents() != null).flatMap(p -> p.getComponents().stream())
                    .filter(c -> fieldIdOf(c) != null).forEach(c -> layoutConfigs.put(fieldIdOf(c), c.getConfig()));
        }
        Map<String, String> result = new LinkedHashMap<>();
        for (FormField f : formFieldService.findFieldByFormId(formId, employee)) {
            JSONObject prop = json(f);
            prop.put("layout", layoutConfigs.get(String.valueOf(f.getId())));
            result.put(String.valueOf(f.getId()), prop.toJSONString());
        }
        return result;
    }

    /**
     * Clears stored values of deleted fields, and the given option ids from the values of live fields, with the shown
     * texts that the write-back kept for them.
     */
    public void cleanFormDataRedundancy(List<Long> fieldIds, List<Long> optionIds, SimpleEmployee employee) {
        for (Long id : fieldIds == null ? Collections.<Long>emptyList() : fieldIds) {
            FormField f = found(fields().get(id, employee), "field", id);
            String redundancy = "DELETE FROM " + FormTableDataService.REDUNDANCY_TABLE + " WHERE field_id = ? AND tenant_key = ?";
            if (!FormFieldService.live(f)) {
                formTables.jdbc().update(redundancy, id, employee.getTenantKey());
            } else {
                for (Long optionId : optionIds == null ? Collections.<Long>emptyList() : optionIds) {
                    formTables.jdbc().update(redundancy + " AND option_id = ?", id, employee.getTenantKey(), String.valueOf(optionId));
                }
            }
            String table = FormTables.tableName(f.getFormId());
            String column = FormTables.columnName(id);
            if (formTables.jdbc().queryForObject("SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME) = ?"
                    + " AND LOWER(COLUMN_NAME) = ?", Integer.class, table, column) == 0) {
                continue;
            }
            if (!FormFieldService.live(f)) {
                formTables.jdbc().update("UPDATE " + table + " SET " + column + " = NULL WHERE tenant_key = ?", employee.getTenantKey());
                continue;
            }
            for (Long optionId : optionIds == null ? Collections.<Long>emptyList() : optionIds) {
                List<Map<String, Object>> rows = formTables.jdbc().queryForList("SELECT id, " + column + " v FROM " + table
                        + " WHERE tenant_key = ? AND (',' || " + column + " || ',') LIKE ?", employee.getTenantKey(), "%," + optionId + ",%");
                for (Map<String, Object> row : rows) {
                    List<String> values = new ArrayList<>(java.util.Arrays.asList(String.valueOf(row.get("v")).split(",")));
                    values.remove(String.valueOf(optionId));
                    formTables.jdbc().update("UPDATE " + table + " SET " + column + " = ? WHERE id = ?",
                            values.isEmpty() ? null : String.join(",", values), row.get("id"));
                }
            }
        }
    }

    /** A query form over the form's fields: one item per field (label, component), laid out one per row. */
    public WeaForm getEmployeeSharePermissionData(FormFieldSearchEntity entity, SimpleEmployee employee) {
        form(entity.getFormId(), employee);
        WeaForm weaForm = new WeaForm();
        Map<String, Object> items = new LinkedHashMap<>();
        List<Object> layout = new ArrayList<>();
        for (FormField f : formFieldService.search(entity, employee)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fieldId", String.valueOf(f.getId()));
            item.put("label", f.getTitle());
            item.put("itemType", f.getComponentKey());
            items.put(f.getDataKey(), item);
            layout.add(Collections.singletonList(f.getDataKey()));
        }
        weaForm.setItems(items);
        weaForm.setLayout(layout);
        weaForm.setData(new HashMap<>());
        return weaForm;
    }
}
