// Stand-in for the platform's form metadata service FormService.
package com.zalmevel.common.form.metadata;

import com.zalmevel.common.form.mq.FormLocalCacheDto;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class FormService {

    public Form getById(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Form getDetailFormById(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<Form> queryFormByIds(Collection<Long> formIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<Form> batchQueryForms(Collection<Long> formIds, SimpleEmployee employee) {
        return com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class).of(Form.class)
                .list(employee, form -> formIds.contains(form.getId()));
    }

    public Page<Form> pageBySearchEntity(FormSearchEntity searchEntity, SimpleEmployee employee, Page<Form> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean checkNewForm(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public boolean checkNewForm(FormParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /** The module a form belongs to. */
    public ModuleSource getModuleByForm(Form form) {
        return form.getModule();
    }

    public void deleteFormAfterException(Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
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
        com.zalmevel.common.form.store.RecordStores stores = com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class);
        return com.zalmevel.common.form.physical.service.FormLocalCache.instance().list(cacheDto.getFormId()).stream()
                .filter(entry -> stores.of(Form.class).get(entry.getFormId(), employee) != null)
                .collect(java.util.stream.Collectors.toList());
    }
}
