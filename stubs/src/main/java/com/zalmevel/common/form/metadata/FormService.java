// Stand-in for the platform's form metadata service FormService: reads the forms kept in RecordStores.
package com.zalmevel.common.form.metadata;

import cn.hutool.core.bean.BeanUtil;

import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.setting.BaseSettingPartType;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.mq.FormLocalCacheDto;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormService {

    @Resource
    private RecordStores stores;

    @Resource
    private FormTables formTables;

    /** The module under which forms of this module are stored (the report module keeps its forms as biaoge). */
    public static String moduleKey(Object module) {
        String key = module == null ? null : SpringContext.convertModule(StringUtils.trimToNull(module.toString()));
        return ModuleSource.formdatareport.name().equals(key) ? ModuleSource.biaoge.name() : key;
    }

    public static boolean isDeleted(Form form) {
        return Objects.equals(form.getDeleteType(), 1);
    }

    private RecordStore<Form> forms() {
        return stores.of(Form.class);
    }

    public Form getById(Long formId, SimpleEmployee employee) {
        return forms().get(formId, employee);
    }

    /** The form with its basic (form-level) base setting. */
    public Form getDetailFormById(Long formId, SimpleEmployee employee) {
        Form form = getById(formId, employee);
        if (form != null) {
            form = BeanUtil.copyProperties(form, Form.class);
            form.setFormBaseSetting(stores.of(FormBaseSetting.class).list(employee, s -> formId.equals(s.getFormId())
                    && s.getBaseSettingPartType() == BaseSettingPartType.basic).stream().findFirst().orElse(null));
        }
        return form;
    }

    public List<Form> queryFormByIds(Collection<Long> formIds) {
        return formIds.stream().map(forms()::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    public List<Form> batchQueryForms(Collection<Long> formIds, SimpleEmployee employee) {
        return formIds.stream().map(id -> getById(id, employee)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** The employee's forms that match the search: module, name keywords, ids, delete flag (default live), table kind. */
    public List<Form> search(FormSearchEntity search, SimpleEmployee employee) {
        String module = moduleKey(search.getModule());
        int deleted = search.getIsDelete() == null ? 0 : search.getIsDelete();
        String name = StringUtils.trimToNull(search.getFormName());
        return forms().list(employee, f -> (module == null || module.equals(moduleKey(f.getModule())))
                && (isDeleted(f) ? 1 : 0) == deleted
                && (name == null || StringUtils.containsIgnoreCase(f.getName(), name))
                && (search.getFormIdList() == null || search.getFormIdList().contains(f.getId()))
                && (search.getPhysicalTable() == null || (search.getPhysicalTable() == 1) == f.isPhysicalTable()));
    }

    public Page<Form> pageBySearchEntity(FormSearchEntity searchEntity, SimpleEmployee employee, Page<Form> page) {
        return RecordStore.page(search(searchEntity, employee), page.getPageNo(), page.getPageSize());
    }

    /** Forms run on the new engine unless they are marked as old ones (FormConvertService turns them). */
    public boolean checkNewForm(Long formId, SimpleEmployee employee) {
        Form form = getById(formId, employee);
        return form != null && !Boolean.FALSE.equals(form.getNewForm());
    }

    /** By the param's form, else by the form of its data record. */
    public boolean checkNewForm(FormParam param, SimpleEmployee employee) {
        Long formId = param.getFormId();
        if (formId == null && param.getDataId() != null) {
            List<Long> formIds = formTables.jdbc().queryForList("SELECT form_id FROM form_data WHERE id = ?", Long.class, param.getDataId());
            formId = formIds.isEmpty() ? null : formIds.get(0);
        }
        return checkNewForm(formId, employee);
    }

    /** The module a form belongs to. */
    public ModuleSource getModuleByForm(Form form) {
        return form.getModule();
    }

    /** Removes a form whose creation failed half-way, with everything made for it so far. */
    public void deleteFormAfterException(Form form, SimpleEmployee employee) {
        purge(form.getId(), employee);
    }

    /** Removes the form for good: its subforms, fields and their options, its data rows and its data table. */
    public void purge(Long formId, SimpleEmployee employee) {
        RecordStore<FormField> fields = stores.of(FormField.class);
        List<Long> fieldIds = fields.list(employee, f -> formId.equals(f.getFormId())).stream().map(FormField::getId)
                .collect(Collectors.toList());
        RecordStore<FieldOption> options = stores.of(FieldOption.class);
        options.list(employee, o -> fieldIds.contains(o.getFieldId())).forEach(o -> options.remove(o.getId(), employee));
        fieldIds.forEach(id -> fields.remove(id, employee));
        RecordStore<SubForm> subForms = stores.of(SubForm.class);
        subForms.list(employee, s -> formId.equals(s.getFormId())).forEach(s -> subForms.remove(s.getId(), employee));
        formTables.jdbc().update("DELETE FROM form_data WHERE form_id = ? AND tenant_key = ?", formId,
                employee.getTenantKey());
        formTables.jdbc().execute("DROP TABLE IF EXISTS " + FormTables.tableName(formId));
        forms().remove(formId, employee);
    }

    public void deleteFormCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, null);
    }

    public void deleteFormCache(Long formId, String module, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, module);
    }

    public void deleteFormDataCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, "data");
    }

    public void deleteFormFieldCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, "field");
    }

    public void deleteFormJobCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, "job");
    }

    public void deleteFormLayoutCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, "layout");
    }

    public void deleteFormSettingCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, "setting");
    }

    public void deleteFormLocalCache(Long formId, SimpleEmployee employee) {
        com.zalmevel.common.form.physical.service.FormLocalCache.instance().evict(formId, null);
    }

    public List<FormLocalCacheDto> getFormLocalCache(FormLocalCacheDto cacheDto, SimpleEmployee employee) {
        return com.zalmevel.common.form.physical.service.FormLocalCache.instance().list(cacheDto.getFormId()).stream()
                .filter(entry -> getById(entry.getFormId(), employee) != null).collect(Collectors.toList());
    }
}
