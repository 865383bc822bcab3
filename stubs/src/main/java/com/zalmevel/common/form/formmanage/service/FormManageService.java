// Stand-in for the form engine's form management service (forms, settings, categories), on RecordStores and FormTables.
package com.zalmevel.common.form.formmanage.service;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.dto.field.simple.FormFieldDisplayDto;
import com.zalmevel.common.form.dto.form.FormConfigDto;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.dto.form.FormTableRecoveryDto;
import com.zalmevel.common.form.formmanage.entity.FormCopyParamEntity;
import com.zalmevel.common.form.formmanage.entity.FormDeleteCheckInfo;
import com.zalmevel.common.form.formmanage.entity.FormManageCopyConfigDto;
import com.zalmevel.common.form.formsystemconfig.FormSystemConfigParam;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.catagory.FormCategory;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.setting.BaseSettingPartType;
import com.zalmevel.common.form.metadata.setting.BaseSettingType;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.physical.log.FormTableLog;
import com.zalmevel.common.form.physical.service.FormTableAdvanceService;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

import static com.zalmevel.common.form.store.RecordStore.copy;

@Service
public class FormManageService {

    @Resource
    private RecordStores stores;

    @Resource
    private FormService formService;

    @Resource
    private FormTables formTables;

    @Resource
    private FormTableAdvanceService formTableAdvanceService;

    private volatile boolean categoriesSeeded;

    public Page<Form> getManageFormPage(FormSearchEntity entity, SimpleEmployee employee, Page<Form> page) {
        return formService.pageBySearchEntity(entity, employee, page);
    }

    /** Creates a form (new id, its data table ft_<id>) or updates the stored one with the values given. */
    public Form saveManageForm(Form form, SimpleEmployee employee, Map<String, Object> customParam) {
        FormBaseSetting setting = form.getFormBaseSetting();
        if (setting != null && setting.getBaseSettingPartType() == null
                && customParam.get("baseSettingPartType") instanceof BaseSettingPartType) {
            setting.setBaseSettingPartType((BaseSettingPartType) customParam.get("baseSettingPartType"));
        }
        Form saved;
        if (form.getId() == null) {
            form.setFormBaseSetting(null);
            saved = create(form, employee);
        } else {
            saved = formService.getById(form.getId(), employee);
            if (saved == null) {
                throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + form.getId());
            }
            BeanUtil.copyProperties(form, saved, CopyOptions.create().ignoreNullValue().setIgnoreProperties("id",
                    "tenantKey", "tableName", "createTime", "operator", "deleteType", "module", "physicalTable",
                    "formBaseSetting"));
            stores.of(Form.class).save(saved, employee);
        }
        if (setting != null) {
            saveSetting(setting, saved.getId(), null, employee);
        }
        return saved;
    }

    private Form create(Form form, SimpleEmployee employee) {
        form.setDeleteType(0);
        if (form.getNewForm() == null) {
            form.setNewForm(true);
        }
        stores.of(Form.class).save(form, employee);
        form.setTableName(FormTables.tableName(form.getId()));
        formTables.ensureTable(form.getTableName());
        logTable(form, employee);
        return form;
    }

    private void logTable(Form form, SimpleEmployee employee) {
        FormTableLog log = new FormTableLog();
        log.setFormId(form.getId());
        log.setTableName(form.getTableName());
        stores.of(FormTableLog.class).save(log, employee);
    }

    public FormTableDto getForm(Form form, BaseSettingPartType baseSettingPartType, SimpleEmployee employee,
            Map<String, Object> customParam) {
        Form stored = formService.getById(form.getId(), employee);
        if (stored == null) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + form.getId());
        }
        FormConfigDto config = new FormConfigDto();
        config.setFormId(stored.getId());
        config.setTableName(stored.getTableName());
        FormBaseSetting filter = form.getFormBaseSetting();
        FormBaseSetting own = findSetting(stored.getId(), null, baseSettingPartType, employee);
        config.setBaseSetting(own == null ? null : view(own, filter == null ? null : filter.getSettingItemTypes()));
        FormTableDto dto = new FormTableDto();
        dto.setForm(stored);
        dto.setFormConfig(config);
        return dto;
    }

    /** Completes the form's configuration: without a base setting of its own the form follows its module's one. */
    public FormConfigDto getFormConfigDto(String module, FormConfigDto formConfig, FormSystemConfigParam param, SimpleEmployee employee) {
        formConfig.setSystemSetting(formConfig.getBaseSetting() == null);
        if (formConfig.getBaseSetting() == null) {
            FormBaseSetting system = findSetting(null, module, null, employee);
            formConfig.setBaseSetting(system == null ? null : view(system, null));
        }
        return formConfig;
    }

    /** Copies the form with its subforms, field groups, live fields, options and, unless switched off, layouts and base settings. */
    public Form copyManageForm(FormCopyParamEntity entity) {
        SimpleEmployee employee = entity.getEmployee();
        Form source = formService.getById(entity.getFormId(), employee);
        if (source == null) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + entity.getFormId());
        }
        Form copy = copy(source, Form.class);
        Form given = entity.getNewForm() == null ? new Form() : entity.getNewForm();
        copy.setId(null);
        copy.setName(StringUtils.defaultIfBlank(entity.getNewFormName(), source.getName()));
        copy.setDescribe(given.getDescribe() != null ? given.getDescribe() : source.getDescribe());
        copy.setModule(entity.getNewModule() != null ? entity.getNewModule() : source.getModule());
        copy.setOwnership(entity.getNewFormType() != null ? entity.getNewFormType() : source.getOwnership());
        copy.setOrgId(entity.getOrgId() != null ? entity.getOrgId() : source.getOrgId());
        copy.setOperator(employee);
        copy.setTenantKey(employee.getTenantKey());
        copy.setCreateTime(new Date());
        copy.setUpdateTime(null);
        copy.setFormBaseSetting(null);
        create(copy, employee);
        Long from = source.getId();
        Long to = copy.getId();
        Map<Long, Long> subIds = copyAll(SubForm.class, s -> from.equals(s.getFormId()) && !Objects.equals(s.getDeleteType(), 1), s -> s.setFormId(to), employee);
        Map<Long, Long> groupIds = copyAll(FormFieldGroup.class, g -> from.equals(g.getFormId()), g -> g.setFormId(to), employee);
        Map<Long, Long> fieldIds = copyAll(FormField.class, f -> from.equals(f.getFormId()) && !Objects.equals(f.getDeleteType(), 1), f -> {
            f.setFormId(to);
            f.setGroupId(groupIds.get(f.getGroupId()));
            f.setTenantKey(employee.getTenantKey());
            if (f.getForm() != null) {
                f.getForm().setId(to);
            }
            if (f.getSubForm() != null) {
                f.setSubForm(stores.of(SubForm.class).get(subIds.get(f.getSubForm().getId()), employee));
            }
        }, employee);
        copyAll(FieldOption.class, o -> fieldIds.containsKey(o.getFieldId()), o -> o.setFieldId(fieldIds.get(o.getFieldId())), employee);
        FormManageCopyConfigDto config = entity.getFormManageCopyConfig();
        if (config == null || !Boolean.FALSE.equals(config.getCopyLayout())) {
            // a copied layout still names the source's version; the layout service gives it its own on first use
            copyAll(FormLayoutMultiple.class, l -> from.equals(l.getFormId()), l -> l.setFormId(to), employee);
        }
        if (config == null || !Boolean.FALSE.equals(config.getCopyBaseSetting())) {
            copyAll(FormBaseSetting.class, s -> from.equals(s.getFormId()), s -> s.setFormId(to), employee);
        }
        return copy;
    }

    /** Saves a deep copy with a new id of every record that passes the filter; answers old id to new id. */
    private <T> Map<Long, Long> copyAll(Class<T> kind, Predicate<T> filter, java.util.function.Consumer<T> adjust,
            SimpleEmployee employee) {
        RecordStore<T> store = stores.of(kind);
        Map<Long, Long> ids = new HashMap<>();
        for (T record : store.list(employee, filter)) {
            T copy = copy(record, kind);
            BeanUtil.setFieldValue(copy, "id", null);
            adjust.accept(copy);
            ids.put(store.idOf(record), store.idOf(store.save(copy, employee)));
        }
        return ids;
    }

    /** Moves the forms to the recycle bin (delete flag 1); recoveryFormAndSubForm brings them back. */
    public void deleteManageForm(List<Long> ids, SimpleEmployee employee) {
        for (Long id : ids) {
            Form form = formService.getById(id, employee);
            if (form == null) {
                throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + id);
            }
            form.setDeleteType(1);
            form.setUpdateTime(new Date());
            stores.of(Form.class).save(form, employee);
        }
    }

    public String updateManageFormStatus(Form form, SimpleEmployee employee) {
        Form stored = formService.getById(form.getId(), employee);
        if (stored == null || form.getStatus() == null) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + form.getId());
        }
        stored.setStatus(form.getStatus());
        stored.setUpdateTime(new Date());
        stores.of(Form.class).save(stored, employee);
        return form.getStatus() == FormStatus.enable ? SystemEnv.getHtmlLabelName(26472, "启用成功")
                : SystemEnv.getHtmlLabelName(26473, "停用成功");
    }

    /** Which of the forms can be deleted (live, in the caller's tenant) and how many live data rows each holds. */
    public FormDeleteCheckInfo deleteCheckInfo(List<Long> ids, SimpleEmployee employee) {
        FormDeleteCheckInfo info = new FormDeleteCheckInfo();
        info.setDeletableIds(new ArrayList<>());
        info.setMissingIds(new ArrayList<>());
        info.setDataCounts(new LinkedHashMap<>());
        for (Long id : ids) {
            Form form = formService.getById(id, employee);
            if (form == null || FormService.isDeleted(form)) {
                info.getMissingIds().add(id);
            } else {
                info.getDeletableIds().add(id);
                info.getDataCounts().put(id, liveRows(id, employee));
            }
        }
        return info;
    }

    private int liveRows(Long formId, SimpleEmployee employee) {
        return formTables.jdbc().queryForObject("SELECT COUNT(*) FROM form_data WHERE form_id = ? AND tenant_key = ?"
                + " AND delete_type = 0", Integer.class, formId, employee.getTenantKey());
    }

    /** The categories of the module and form type in the tenant; they come from stub-data/form-categories.json. */
    public List<FormCategory> getFormCategory(FormCategory formCategory) {
        RecordStore<FormCategory> categories = stores.of(FormCategory.class);
        if (!categoriesSeeded) {
            seedCategories(categories);
        }
        String module = FormService.moduleKey(formCategory.getModule());
        return categories.list(new SimpleEmployee(formCategory.getTenantKey()), c -> Objects.equals(module,
                FormService.moduleKey(c.getModule())) && (formCategory.getFormType() == null
                || formCategory.getFormType() == c.getFormType()));
    }

    private synchronized void seedCategories(RecordStore<FormCategory> categories) {
        if (categoriesSeeded) {
            return;
        }
        try (InputStream in = new ClassPathResource("stub-data/form-categories.json").getInputStream()) {
            for (FormCategory c : JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), FormCategory.class)) {
                categories.save(c, new SimpleEmployee(c.getTenantKey()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categoriesSeeded = true;
    }

    public FormBaseSetting getSystemBaseSetting(String module, SimpleEmployee employee, Map<String, Object> param) {
        Object part = param.get("baseSettingPartType");
        Object filter = param.get("formBaseSetting");
        FormBaseSetting system = findSetting(null, module, part instanceof BaseSettingPartType ? (BaseSettingPartType) part : null, employee);
        return system == null ? null : view(system, filter instanceof FormBaseSetting ? ((FormBaseSetting) filter).getSettingItemTypes() : null);
    }

    public FormBaseSetting saveSystemBaseSetting(String module, FormBaseSetting formBaseSetting, SimpleEmployee employee,
            Map<String, Object> customParam) {
        return saveSetting(formBaseSetting, null, module, employee);
    }

    /** The form's basic base setting, else its module's system one. */
    public FormBaseSetting getBaseSetting(Long formId, String module, SimpleEmployee employee, Map<String, Object> customParam) {
        FormBaseSetting setting = formId == null ? null : findSetting(formId, null, null, employee);
        setting = setting != null ? setting : findSetting(null, module, null, employee);
        return setting == null ? null : view(setting, null);
    }

    /** The stored base setting of the form (formId) or, for formId null, the module's system one; part null is basic. */
    public FormBaseSetting findSetting(Long formId, String module, BaseSettingPartType part, SimpleEmployee employee) {
        BaseSettingPartType wanted = part == null ? BaseSettingPartType.basic : part;
        String key = FormService.moduleKey(module);
        return stores.of(FormBaseSetting.class).list(employee, s -> Objects.equals(formId, s.getFormId())
                && (formId != null || Objects.equals(key, s.getModule())) && wanted == s.getBaseSettingPartType())
                .stream().findFirst().orElse(null);
    }

    /** Stores the items of the setting (only those of settingItemTypes when given) into the stored one of its part. */
    public FormBaseSetting saveSetting(FormBaseSetting given, Long formId, String module, SimpleEmployee employee) {
        FormBaseSetting stored = findSetting(formId, module, given.getBaseSettingPartType(), employee);
        if (stored == null) {
            stored = new FormBaseSetting();
            stored.setFormId(formId);
            stored.setModule(formId == null ? FormService.moduleKey(module) : null);
            stored.setBaseSettingType(formId == null ? BaseSettingType.system : BaseSettingType.form);
            stored.setBaseSettingPartType(given.getBaseSettingPartType() == null ? BaseSettingPartType.basic
                    : given.getBaseSettingPartType());
            stored.setItems(new LinkedHashMap<>());
        }
        List<String> only = given.getSettingItemTypes();
        if (given.getItems() != null) {
            for (Map.Entry<String, Object> item : given.getItems().entrySet()) {
                if (only == null || only.isEmpty() || only.contains(item.getKey())) {
                    stored.getItems().put(item.getKey(), item.getValue());
                }
            }
        }
        if (given.getSubCustomSeparator() != null) {
            stored.setSubCustomSeparator(given.getSubCustomSeparator());
        }
        return view(stores.of(FormBaseSetting.class).save(stored, employee), null);
    }

    /** A copy of the setting holding only the items named (all when none are named). */
    private static FormBaseSetting view(FormBaseSetting setting, List<String> only) {
        FormBaseSetting copy = copy(setting, FormBaseSetting.class);
        if (only != null && !only.isEmpty() && copy.getItems() != null) {
            copy.getItems().keySet().retainAll(only);
            copy.setSettingItemTypes(only);
        }
        return copy;
    }

    /** Takes the form (and its data rows) out of the recycle bin, and the subforms named with their fields. */
    public List<String> recoveryFormAndSubForm(FormTableRecoveryDto formTableRecovery, List<FormTableRecoveryDto> subFormTableRecoveryList,
            SimpleEmployee employee, Map<String, Object> customParam) {
        List<String> info = new ArrayList<>();
        Form form = formService.getById(formTableRecovery.getFormId(), employee);
        if (form == null) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + formTableRecovery.getFormId());
        }
        if (FormService.isDeleted(form)) {
            form.setDeleteType(0);
            form.setUpdateTime(new Date());
            stores.of(Form.class).save(form, employee);
        }
        int rows = formTables.jdbc().update("UPDATE form_data SET delete_type = 0 WHERE form_id = ? AND tenant_key = ?"
                + " AND delete_type <> 0", form.getId(), employee.getTenantKey());
        info.add(form.getName() + ": " + SystemEnv.getHtmlLabelName(31439, "已恢复") + ", " + rows);
        for (FormTableRecoveryDto sub : subFormTableRecoveryList == null ? new ArrayList<FormTableRecoveryDto>() : subFormTableRecoveryList) {
            Long subId = sub.getSubFormId();
            SubForm subForm = stores.of(SubForm.class).get(subId, employee);
            if (subForm == null || !form.getId().equals(subForm.getFormId())) {
                info.add(subId + ": " + SystemEnv.getHtmlLabelName(15736, "子表不存在"));
                continue;
            }
            subForm.setDeleteType(0);
            stores.of(SubForm.class).save(subForm, employee);
            List<FormField> fields = stores.of(FormField.class).list(employee, f -> subId.equals(FormFieldService.subFormId(f))
                    && Objects.equals(f.getDeleteType(), 1));
            for (FormField field : fields) {
                field.setDeleteType(0);
                stores.of(FormField.class).save(field, employee);
            }
            info.add(subForm.getTitle() + ": " + SystemEnv.getHtmlLabelName(31439, "已恢复") + ", " + fields.size());
        }
        return info;
    }

    /** The data tables the forms have had (all of the tenant's when no ids are given). */
    public List<FormTableLog> listFormTableNameRel(List<Long> ids, SimpleEmployee employee, Map<String, Object> customParam) {
        return stores.of(FormTableLog.class).list(employee, l -> ids == null || ids.isEmpty() || ids.contains(l.getFormId()));
    }

    /** Forms that hold a live field of one of the search's components (every form when none is named). */
    public Page<Form> pageFormListFilterByComponent(Page<Form> page, FormSearchEntity entity, SimpleEmployee employee,
            Map<String, Object> customParam) {
        List<Form> forms = formService.search(entity, employee);
        if (entity.getComponentKeys() != null && !entity.getComponentKeys().isEmpty()) {
            Set<Long> withComponent = liveFields(entity, employee).stream().map(FormField::getFormId).collect(Collectors.toSet());
            forms.removeIf(f -> !withComponent.contains(f.getId()));
        }
        return RecordStore.page(forms, page.getPageNo(), page.getPageSize());
    }

    private List<FormField> liveFields(FormSearchEntity entity, SimpleEmployee employee) {
        List<String> components = entity.getComponentKeys();
        return stores.of(FormField.class).list(employee, f -> !Objects.equals(f.getDeleteType(), 1)
                && (components == null || components.isEmpty() || components.contains(f.getComponentKey())));
    }

    /** The live fields (of the components named) of the forms found, limited to the form id groups when given. */
    public Page<FormFieldDisplayDto> pageFormFieldFilterByComponent(Page<FormFieldDisplayDto> page, FormSearchEntity entity,
            List<List<Long>> formIdGroupList, SimpleEmployee employee, Map<String, Object> customParam) {
        Map<Long, Form> forms = formService.search(entity, employee).stream().collect(Collectors.toMap(Form::getId, f -> f));
        if (formIdGroupList != null && !formIdGroupList.isEmpty()) {
            Set<Long> wanted = formIdGroupList.stream().flatMap(List::stream).collect(Collectors.toSet());
            forms.keySet().retainAll(wanted);
        }
        List<FormFieldDisplayDto> rows = liveFields(entity, employee).stream().filter(f -> forms.containsKey(f.getFormId())).map(f -> {
            FormFieldDisplayDto dto = new FormFieldDisplayDto();
            dto.setId(f.getId());
            dto.setFormId(f.getFormId());
            dto.setFormName(forms.get(f.getFormId()).getName());
            dto.setSubFormId(f.getSubForm() == null ? null : f.getSubForm().getId());
            dto.setTitle(f.getTitle());
            dto.setComponentKey(f.getComponentKey());
            return dto;
        }).collect(Collectors.toList());
        return RecordStore.page(rows, page.getPageNo(), page.getPageSize());
    }

    /** Makes a shared-table form a physical-table one (its table and its fields' columns kept as physical metadata). */
    public Map<String, Object> convertShareFormToPhysical(Long formId, SimpleEmployee employee, Map<String, Object> customParam) {
        Form form = formService.getById(formId, employee);
        if (form == null || form.isPhysicalTable()) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(298642, "共享表转物理表转换失败") + ": " + formId);
        }
        formTableAdvanceService.saveDataToPhysical(formId, employee, true);
        form = formService.getById(formId, employee);
        logTable(form, employee);
        Map<String, Object> result = new HashMap<>();
        result.put("formId", formId);
        result.put("tableName", form.getTableName());
        result.put("physicalTable", true);
        return result;
    }

    public void addFormUpdateLogs(String targetId, String targetName, String operateType, String operateName, SimpleEmployee employee,
            String interfaceName, Form newForm, Form oldForm) {
        FormUpdateLog log = new FormUpdateLog();
        log.setTargetId(targetId);
        log.setOperateType(operateType);
        log.setInterfaceName(interfaceName);
        log.setOperatorId(employee.getId());
        log.setNewValue(JSON.toJSONString(newForm));
        log.setOldValue(JSON.toJSONString(oldForm));
        stores.of(FormUpdateLog.class).save(log, employee);
    }

    /** One change to a form, as addFormUpdateLogs records it. */
    public static class FormUpdateLog {
        private Long id;
        private String targetId;
        private String operateType;
        private String interfaceName;
        private Long operatorId;
        private String newValue;
        private String oldValue;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getInterfaceName() {
            return interfaceName;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public Long getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Long operatorId) {
            this.operatorId = operatorId;
        }

        public String getNewValue() {
            return newValue;
        }

        public void setNewValue(String newValue) {
            this.newValue = newValue;
        }

        public String getOldValue() {
            return oldValue;
        }

        public void setOldValue(String oldValue) {
            this.oldValue = oldValue;
        }
    }
}
