// Stand-in for the form library's form recycling: empties tenants' recycle bins (deleted forms) for good.
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.recycling.bean.FormRecyclingRecord;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormRecyclingService {

    /** The operator of scheduled recycling, the platform's all-tenant account. */
    private static final String ALL_TEAMS = "all_teams";

    @Resource
    private RecordStores stores;

    @Resource
    private FormService formService;

    @Resource
    private FormRecyclingTenantService formRecyclingTenantService;

    /** Recycles every tenant still waiting. */
    public void recyclingTable(String module) {
        SimpleEmployee operator = new SimpleEmployee(ALL_TEAMS);
        operator.setId(1L);
        formRecyclingTenantService.list(0, operator).forEach(t -> recycle(module, t.getTenantKey(), operator));
    }

    public Map<String, Object> recyclingTableByPage(String module, Page<FormRecyclingRecord> page,
            FormRecyclingRecord recordParam, SimpleEmployee employee) {
        FormRecyclingRecord match = recordParam == null ? new FormRecyclingRecord() : recordParam;
        String moduleKey = FormService.moduleKey(module);
        List<FormRecyclingRecord> records = stores.of(FormRecyclingRecord.class).list(employee, r ->
                (moduleKey == null || moduleKey.equals(FormService.moduleKey(r.getModule())))
                && (match.getFormId() == null || match.getFormId().equals(r.getFormId()))
                && (match.getTenantKey() == null || match.getTenantKey().equals(r.getTenantKey()))
                && (match.getStatus() == null || match.getStatus().equals(r.getStatus())));
        Map<String, Object> result = new HashMap<>();
        result.put("pageDatas", RecordStore.page(records, page.getPageNo(), page.getPageSize()));
        return result;
    }

    /** Lists the tenants and recycles each; answers per tenant the number of forms of each record status. */
    public Map<String, Object> recyclingTableByTenantList(String module, Collection<String> tenantKeys,
            SimpleEmployee employee) {
        formRecyclingTenantService.batchInsert(tenantKeys, employee);
        Map<String, Object> result = new LinkedHashMap<>();
        tenantKeys.forEach(key -> result.put(key, recycle(module, key, employee)));
        return result;
    }

    /**
     * Removes the tenant's deleted forms of the module for good: a physical-table form is kept (status 2, its table
     * belongs to the tenant), a removed one is status 1, a failure status 3.
     */
    private Map<Integer, Integer> recycle(String module, String tenantKey, SimpleEmployee operator) {
        SimpleEmployee owner = new SimpleEmployee(tenantKey);
        String moduleKey = FormService.moduleKey(module);
        Map<Integer, Integer> counts = new HashMap<>();
        for (Form form : stores.of(Form.class).list(owner, f -> FormService.isDeleted(f)
                && (moduleKey == null || Objects.equals(moduleKey, FormService.moduleKey(f.getModule()))))) {
            int status = 2;
            if (!form.isPhysicalTable()) {
                try {
                    formService.purge(form.getId(), owner);
                    status = 1;
                } catch (RuntimeException e) {
                    status = 3;
                }
            }
            FormRecyclingRecord record = new FormRecyclingRecord();
            record.setFormId(form.getId());
            record.setModule(form.getModule() == null ? null : form.getModule().name());
            record.setTenantKey(tenantKey);
            record.setStatus(status);
            stores.of(FormRecyclingRecord.class).save(record, operator);
            counts.merge(status, 1, Integer::sum);
        }
        formRecyclingTenantService.markDone(tenantKey, operator);
        return counts;
    }
}
