// Stand-in for the form library's form recycling tenant service: the tenants whose recycle bins are to be emptied.
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormRecyclingTenantService {

    @Resource
    private RecordStores stores;

    private RecordStore<RecyclingTenant> tenants() {
        return stores.of(RecyclingTenant.class);
    }

    /** Adds the tenants not listed yet, as waiting (status 0). */
    public void batchInsert(Collection<String> tenantKeys, SimpleEmployee employee) {
        for (String key : tenantKeys) {
            if (find(key, employee) == null) {
                RecyclingTenant tenant = new RecyclingTenant();
                tenant.setTenantKey(key);
                tenant.setStatus(0);
                tenants().save(tenant, employee);
            }
        }
    }

    public int countTenant(Integer status, SimpleEmployee employee) {
        return list(status, employee).size();
    }

    /** The listed tenants of the status (all for null). */
    public List<RecyclingTenant> list(Integer status, SimpleEmployee employee) {
        return tenants().list(employee, t -> status == null || status.equals(t.getStatus()));
    }

    public RecyclingTenant find(String tenantKey, SimpleEmployee employee) {
        return tenants().list(employee, t -> Objects.equals(tenantKey, t.getTenantKey())).stream().findFirst().orElse(null);
    }

    public void markDone(String tenantKey, SimpleEmployee employee) {
        RecyclingTenant tenant = find(tenantKey, employee);
        tenant.setStatus(1);
        tenants().save(tenant, employee);
    }

    /** A tenant to recycle: status 0 waiting, 1 done. */
    public static class RecyclingTenant {
        private Long id;
        private String tenantKey;
        private Integer status;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getTenantKey() {
            return tenantKey;
        }

        public void setTenantKey(String tenantKey) {
            this.tenantKey = tenantKey;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
