// Stand-in for the platform's sub-form (detail table) service SubFormService.
package com.zalmevel.common.form.metadata.subform;

import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SubFormService {

    @Autowired
    private RecordStores recordStores;

    public long getSubFormCountByFormId(Long formId, SimpleEmployee employee) {
        return getSubFormListbyFormId(formId, 0, employee).size();
    }

    /** The form's subforms with this delete flag (0 live, 1 deleted), in show order. */
    public List<SubForm> getSubFormListbyFormId(Long formId, int deleteType, SimpleEmployee employee) {
        List<SubForm> list = recordStores.of(SubForm.class).list(employee, s -> formId != null && formId.equals(s.getFormId())
                && (s.getDeleteType() == null ? 0 : s.getDeleteType()) == deleteType);
        list.sort(Comparator.comparing((SubForm s) -> s.getShowOrder() == null ? Integer.MAX_VALUE : s.getShowOrder())
                .thenComparing(SubForm::getId));
        return list;
    }

    /**
     * Whether the tenant has the paid allowance of rows for a detail-table import (1) or not (0).
     * The licence check stays in force: no tenant is treated as paid, so the answer is 0.
     */
    public int querySubHasMaxRow(String tenantKey) {
        return 0;
    }
}
