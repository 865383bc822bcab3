// Stand-in for the platform's form engine facade FreeFormService (one bean, freeFormService, serves every module).
package com.zalmevel.common.form;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.RelateFuncService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataLogService;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.param.BrowserConfigParam;
import com.zalmevel.common.form.param.FormDataParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FreeFormService {

    @Autowired
    private FormService formService;

    @Autowired
    private FormFieldService formFieldService;

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private FormLayoutVersionService formLayoutVersionService;

    @Autowired
    private RecordStores recordStores;

    @Autowired
    private FormTables formTables;

    @Autowired
    private RelateFuncService relateFuncService;

    @Autowired
    private HrmCommonUtil hrmCommonUtil;

    @Autowired
    private FormDataLogService formDataLogService;

    public boolean checkNewForm(FormParam param, SimpleEmployee employee) {
        return formService.checkNewForm(param, employee);
    }

    public Form getById(Long formId, SimpleEmployee employee) {
        return formService.getById(formId, employee);
    }

    /** Copies of the logs of the records (only those of the fields when fieldIds is given), newest first. */
    private List<FormDataLog> logs(List<Long> formDataIds, List<Long> fieldIds, SimpleEmployee employee) {
        List<FormDataLog> logs = recordStores.of(FormDataLog.class).list(employee, l -> formDataIds.contains(l.getFormDataId())
                && (fieldIds == null || fieldIds.contains(l.getFieldId()))).stream().map(l -> RecordStore.copy(l, FormDataLog.class))
                .collect(Collectors.toList());
        Collections.reverse(logs);
        return logs;
    }

    public FormField getFormFieldById(Long fieldId, SimpleEmployee employee) {
        return formFieldService.getFormFieldById(fieldId, employee);
    }

    public boolean checkUnique(List<Long> formDataIds, SimpleEmployee employee) {
        return formDataIds.stream().anyMatch(id -> formDataService.dataRow(id, employee) != null);
    }

    public boolean findDataLogReadAuth(Long formDataId, Map<String, Object> customParam, SimpleEmployee employee) {
        Map<String, Object> row = formDataService.dataRow(formDataId, employee);
        return row != null && (employee.isAdmin() || employee.getId().equals(row.get("creator")));
    }

    public List<FormDataDetail> getByDataDetail(FormDataDetail dataDetail, SimpleEmployee employee) {
        Long own = dataDetail.getFormData() == null ? null : dataDetail.getFormData().getId();
        List<FormDataDetail> result = new ArrayList<>();
        for (Map<String, Object> row : formDataService.fieldValues(dataDetail.getFormField().getId(), true, employee)) {
            if (dataDetail.getContent().equals(row.get("value")) && !Objects.equals(own, row.get("form_data_id"))) {
                FormDataDetail detail = new FormDataDetail();
                detail.setFormField(formDataService.field(dataDetail.getFormField().getId()));
                detail.setContent((String) row.get("value"));
                detail.setDataIndex((Long) row.get("data_index"));
                detail.setFormData(new FormData());
                detail.getFormData().setId((Long) row.get("form_data_id"));
                detail.setOperator(row.get("creator") == null ? null : hrmCommonUtil.getSimpleEmployee((Long) row.get("creator")));
                result.add(detail);
            }
        }
        return result;
    }

    public Page<FormDataLog> getByFormDataIds(List<Long> formDataIds, Page<FormDataLog> page, List<Long> fieldIds,
            SimpleEmployee employee) {
        return RecordStore.page(logs(formDataIds, fieldIds, employee), page.getPageNo(), page.getPageSize());
    }

    public List<FormDataDetail> getDataDetailsByFormData(Long formId, Long formDataId, SimpleEmployee employee) {
        FormData data = formDataService.load(formDataId, employee);
        return data == null ? new ArrayList<>() : data.getDataDetails();
    }

    public FormData getFormDataByParams(FormParam param, SimpleEmployee employee) {
        return formDataService.load(param.getDataId(), employee);
    }

    public FormDataLog getFormDataLogById(Long id, SimpleEmployee employee) {
        return recordStores.of(FormDataLog.class).get(id, employee);
    }

    public List<FormField> getFormFieldListByStatus(Long formId, int status, SimpleEmployee employee) {
        return FormFieldService.sorted(formFieldService.store().list(employee, f -> formId.equals(f.getFormId())
                && (f.getDeleteType() == null ? 0 : f.getDeleteType()) == status));
    }

    public FormLayoutVersion getFormLayoutByParams(FormParam param, SimpleEmployee employee) {
        if (param.getLayoutMultiId() == null) {
            // the form's default PC layout, made from its fields when it has none yet
            return formLayoutVersionService.current(formLayoutVersionService.defaultMultiple(param.getFormId(),
                    com.zalmevel.ebuilder.common.module.app.enums.TerminalType.PC, employee, true), employee);
        }
        return formLayoutVersionService.findHistoryVersions(param.getLayoutMultiId(), com.zalmevel.common.form.layout.LayoutType.pc, employee).stream()
                .max(Comparator.comparing(FormLayoutVersion::getId)).orElse(null);
    }

    public int getFormNameCount(Form form, SimpleEmployee employee) {
        return recordStores.of(Form.class).list(employee, f -> Objects.equals(form.getName(), f.getName())
                && !Objects.equals(form.getId(), f.getId()) && !Integer.valueOf(1).equals(f.getDeleteType())).size();
    }

    public RelateConfig getRelateConfig(Long layoutId, SimpleEmployee employee) {
        FormLayoutVersion layout = recordStores.of(FormLayoutVersion.class).get(layoutId, employee);
        Form form = layout == null || layout.getForm() == null ? null : formService.getById(layout.getForm().getId(), employee);
        return relateFuncService.getRelateConfigByLayout(layoutId, form == null ? null : form.getModule(), employee);
    }

    public List<LayoutComponentEntity> initComponent(List<Component> components, LayoutType layoutType,
            SimpleEmployee employee) {
        List<LayoutComponentEntity> entities = new ArrayList<>();
        for (Component component : components) {
            LayoutComponentEntity entity = new LayoutComponentEntity();
            entity.setId(component.getFieldId() != null ? component.getFieldId() : String.valueOf(IdGenerator.generate()));
            entity.setType(component.getComponentKey() == null ? null : component.getComponentKey().name());
            entity.setConfig(JSON.parseObject(JSON.toJSONString(component)));
            entity.getConfig().put("layoutType", layoutType == null ? null : layoutType.name());
            entities.add(entity);
        }
        return entities;
    }

    public com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> listFormDataRecordLogs(
            Long formDataId, List<Long> fieldIds, List<String> refIds, Integer pageNo, Map<String, Object> customParam,
            SimpleEmployee employee) {
        Map<Long, List<FormDataLog>> records = logs(Collections.singletonList(formDataId), fieldIds, employee).stream()
                .filter(l -> refIds == null || refIds.isEmpty() || refIds.contains(String.valueOf(l.getRecordId())))
                .collect(Collectors.groupingBy(FormDataLog::getRecordId, LinkedHashMap::new, Collectors.toList()));
        List<FormDataRecordLog> all = new ArrayList<>();
        records.forEach((recordId, logs) -> {
            FormDataRecordLog record = new FormDataRecordLog();
            record.setId(recordId);
            record.setFormDataId(formDataId);
            record.setOperator(logs.get(0).getOperator());
            record.setCreateTime(logs.get(0).getCreateTime());
            record.setLogs(logs);
            all.add(record);
        });
        Page<FormDataRecordLog> one = RecordStore.page(all, pageNo == null ? 1 : pageNo, 10);
        one.getResult().forEach(r -> formDataLogService.processFormDataLog(Collections.singletonList(formDataId), r.getLogs(), employee));
        com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> page =
                new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(one.getPageNo(), one.getPageSize(), all.size());
        page.setRecords(one.getResult());
        return page;
    }

    public Page<FormField> listFormField(Page<FormField> page, BrowserConfigParam param, SimpleEmployee employee) {
        List<Long> formIds = param.getFormIdList() != null && !param.getFormIdList().isEmpty() ? param.getFormIdList()
                : param.getFormId() != null ? Collections.singletonList(param.getFormId())
                : param.getTargetId() == null ? null : Collections.singletonList(param.getTargetId());
        List<FormField> fields = FormFieldService.sorted(formFieldService.store().list(employee, f -> FormFieldService.live(f)
                && (formIds == null || formIds.contains(f.getFormId()))
                && (param.getComponentKeys() == null || param.getComponentKeys().contains(f.getComponentKey()))));
        return RecordStore.fill(page, fields);
    }

    public List<Long> listFormFieldByPermissionOfRead(Long formDataId, ModuleSource module, List<Long> permissionIds,
            SimpleEmployee employee) {
        List<Long> formIds = formTables.jdbc().queryForList("SELECT form_id FROM form_data WHERE id = ? AND tenant_key = ?",
                Long.class, formDataId, employee.getTenantKey());
        return formIds.isEmpty() ? null : formFieldService.findFieldByFormId(formIds.get(0), employee).stream()
                .map(FormField::getId).collect(Collectors.toList());
    }

    public Page<FormField> pageFieldAndSubFieldByFormId(Long formId, FormFieldSearchEntity entity, String tenantKey,
            Page<FormField> page) {
        entity.setFormId(formId);
        List<FormField> fields = formFieldService.search(entity, new SimpleEmployee(tenantKey));
        return RecordStore.fill(page, fields);
    }

    public FormData saveFieldData(FormDataParam param, SimpleEmployee employee) {
        return formDataService.save(param.getFormData(), false, employee);
    }
}
