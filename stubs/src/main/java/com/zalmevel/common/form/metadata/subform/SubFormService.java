// Stand-in for the platform's sub-form (detail table) service SubFormService.
package com.zalmevel.common.form.metadata.subform;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SubFormService {

    public long getSubFormCountByFormId(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<SubForm> getSubFormListbyFormId(Long formId, int deleteType, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /**
     * Whether the tenant has the paid allowance of rows for a detail-table import (1) or not (0).
     * The licence check stays in force: no tenant is treated as paid, so the answer is 0.
     */
    public int querySubHasMaxRow(String tenantKey) {
        return 0;
    }
}
