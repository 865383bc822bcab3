// Stand-in for the form library's form recycling tenant service (service).
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.Collection;

@Service
public class FormRecyclingTenantService {
    public void batchInsert(Collection<String> tenantKeys, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public int countTenant(Integer status, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
