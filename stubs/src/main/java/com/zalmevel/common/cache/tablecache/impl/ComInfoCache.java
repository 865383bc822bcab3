// Stand-in for the platform's table cache ComInfoCache: holds the employee directory read from application.properties.
package com.zalmevel.common.cache.tablecache.impl;

import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class ComInfoCache {

    private final Map<Long, HrmEmployeeComInfo> employees = new LinkedHashMap<>();

    /**
     * Reads stub.hrm.employee-ids (comma list) and, for each id,
     * stub.hrm.employee.&lt;id&gt;=name,tenantKey,departmentId,superiorId,admin (superiorId may be empty).
     */
    public ComInfoCache(Environment env) {
        for (String id : env.getProperty("stub.hrm.employee-ids", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            String[] parts = env.getRequiredProperty("stub.hrm.employee." + id.trim()).split(",", -1);
            HrmEmployeeComInfo info = new HrmEmployeeComInfo();
            info.setId(Long.valueOf(id.trim()));
            info.setName(parts[0].trim());
            info.setTenantKey(parts[1].trim());
            info.setDepartment(toLong(parts[2]));
            info.setSuperior(toLong(parts[3]));
            info.setAdmin(Boolean.parseBoolean(parts[4].trim()));
            employees.put(info.getId(), info);
        }
    }

    public <T> T getCacheById(Class<T> type, Long id) {
        if (type != HrmEmployeeComInfo.class) {
            throw new IllegalArgumentException("no table cache for " + type.getName());
        }
        return type.cast(employees.get(id));
    }

    private static Long toLong(String value) {
        return value.trim().isEmpty() ? null : Long.valueOf(value.trim());
    }
}
