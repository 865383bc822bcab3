// Stand-in for the workflow product's form API WfcFormServiceRest: keeps the form sort orders it is given, per tenant.
package com.zalmevel.workflow.core.api.rest.publicapi;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class WfcFormServiceRest {

    @Resource
    private RecordStores stores;

    // tenant key -> (form id -> sort order) of the workflow forms this stand-in was told about
    private final Map<String, Map<Long, Integer>> sorts = new ConcurrentHashMap<>();

    /** Records the form's sort order under the signed-in employee's tenant (a remote call carries its caller). */
    public void sortFormSelf(Long formId, int sort) {
        SimpleEmployee caller = UserContext.getCurrentUser();
        String tenantKey = caller == null ? "" : caller.getTenantKey();
        sorts.computeIfAbsent(tenantKey, k -> new ConcurrentHashMap<>()).put(formId, sort);
    }

    /** Highest sort order recorded for the employee's tenant's stored forms of this module and type (0 when none). */
    public int queryMaxSort(ModuleSource module, FormType formType, SimpleEmployee employee) {
        return sorts.getOrDefault(employee.getTenantKey(), Map.of()).entrySet().stream()
                .filter(e -> {
                    Form form = stores.of(Form.class).get(e.getKey(), employee);
                    return form != null && Objects.equals(FormService.moduleKey(form.getModule()), FormService.moduleKey(module))
                            && form.getOwnership() == formType;
                })
                .mapToInt(Map.Entry::getValue).max().orElse(0);
    }

    /** Number of the tenant's stored, live forms that match the filter's module, ownership and status (each when set). */
    public int getFormCount(Form form, String tenantKey) {
        return stores.of(Form.class).list(new SimpleEmployee(tenantKey), f -> !FormService.isDeleted(f)
                && (form.getModule() == null || Objects.equals(FormService.moduleKey(f.getModule()), FormService.moduleKey(form.getModule())))
                && (form.getOwnership() == null || form.getOwnership() == f.getOwnership())
                && (form.getStatus() == null || form.getStatus() == f.getStatus())).size();
    }
}
