// Stand-in for the workflow product's form API WfcFormServiceRest: keeps the form sort orders it is given, per tenant.
package com.zalmevel.workflow.core.api.rest.publicapi;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class WfcFormServiceRest {

    // tenant key -> (form id -> sort order) of the workflow forms this stand-in was told about
    private final Map<String, Map<Long, Integer>> sorts = new ConcurrentHashMap<>();

    /** Records the form's sort order under the signed-in employee's tenant (a remote call carries its caller). */
    public void sortFormSelf(Long formId, int sort) {
        SimpleEmployee caller = UserContext.getCurrentUser();
        String tenantKey = caller == null ? "" : caller.getTenantKey();
        sorts.computeIfAbsent(tenantKey, k -> new ConcurrentHashMap<>()).put(formId, sort);
    }

    /** Highest sort order recorded for the employee's tenant (0 when none); all recorded forms are workflow forms. */
    public int queryMaxSort(ModuleSource module, FormType formType, SimpleEmployee employee) {
        return sorts.getOrDefault(employee.getTenantKey(), Map.of()).values().stream()
                .mapToInt(Integer::intValue).max().orElse(0);
    }

    /** Number of workflow forms recorded for the tenant. */
    public int getFormCount(Form form, String tenantKey) {
        return sorts.getOrDefault(tenantKey, Map.of()).size();
    }
}
