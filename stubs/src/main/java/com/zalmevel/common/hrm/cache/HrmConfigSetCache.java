// Stand-in for the platform's HRM settings cache HrmConfigSetCache (tenants with sub-companies from application.properties).
package com.zalmevel.common.hrm.cache;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class HrmConfigSetCache {

    private final Set<String> subcompanyTenants;

    public HrmConfigSetCache(@Value("${stub.hrm.subcompany-tenants:}") String subcompanyTenants) {
        this.subcompanyTenants = Arrays.stream(subcompanyTenants.split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    public boolean isSubcompanySupport(String tenantKey) {
        return subcompanyTenants.contains(tenantKey);
    }
}
