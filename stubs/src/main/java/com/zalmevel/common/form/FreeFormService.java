// Stand-in for the platform's form engine facade FreeFormService (one bean, freeFormService, serves every module).
package com.zalmevel.common.form;

import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.param.BrowserConfigParam;
import com.zalmevel.common.form.param.FormDataParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FreeFormService {

    @Autowired
    private FormService formService;

    @Autowired
    private FormFieldService formFieldService;

    public boolean checkNewForm(FormParam param, SimpleEmployee employee) {
        return formService.checkNewForm(param, employee);
    }

    public Form getById(Long formId, SimpleEmployee employee) {
        return formService.getById(formId, employee);
    }

    public FormField getFormFieldById(Long fieldId, SimpleEmployee employee) {
        return formFieldService.getFormFieldById(fieldId, employee);
    }

    public boolean checkUnique(List<Long> formDataIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean findDataLogReadAuth(Long formDataId, Map<String, Object> customParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataDetail> getByDataDetail(FormDataDetail dataDetail, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormDataLog> getByFormDataIds(List<Long> formDataIds, Page<FormDataLog> page, List<Long> fieldIds,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormDataDetail> getDataDetailsByFormData(Long formId, Long formDataId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormData getFormDataByParams(FormParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormDataLog getFormDataLogById(Long id, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> getFormFieldListByStatus(Long formId, int status, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormLayoutVersion getFormLayoutByParams(FormParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public int getFormNameCount(Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public RelateConfig getRelateConfig(Long layoutId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<LayoutComponentEntity> initComponent(List<Component> components, LayoutType layoutType,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public com.baomidou.mybatisplus.extension.plugins.pagination.Page<FormDataRecordLog> listFormDataRecordLogs(
            Long formDataId, List<Long> fieldIds, List<String> refIds, Integer pageNo, Map<String, Object> customParam,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormField> listFormField(Page<FormField> page, BrowserConfigParam param, SimpleEmployee employee) {
        com.zalmevel.common.form.store.RecordStores stores = com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class);
        java.util.List<FormField> fields = stores.of(FormField.class).list(employee,
                f -> param.getTargetId().equals(f.getFormId())
                        && !com.zalmevel.common.form.physical.service.FormTableFieldService.deleted(f)
                        && param.getComponentKeys().contains(f.getComponentKey())
                        && (f.getSourceModule() == null
                        || param.getRelateModules().contains(f.getSourceModule().name())));
        Page<FormField> found = com.zalmevel.common.form.store.RecordStore.page(fields, page.getPageNo(),
                page.getPageSize());
        page.setResult(found.getResult());
        page.setTotalCount(found.getTotalCount());
        return page;
    }

    public List<Long> listFormFieldByPermissionOfRead(Long formDataId, ModuleSource module, List<Long> permissionIds,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormField> pageFieldAndSubFieldByFormId(Long formId, FormFieldSearchEntity entity, String tenantKey,
            Page<FormField> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormData saveFieldData(FormDataParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
