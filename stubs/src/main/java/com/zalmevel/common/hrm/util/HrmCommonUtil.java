// Stand-in for the platform's HRM helper HrmCommonUtil: answers from the employee directory.
package com.zalmevel.common.hrm.util;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.stereotype.Service;

@Service
public class HrmCommonUtil {

    private final ComInfoCache comInfoCache;

    public HrmCommonUtil(ComInfoCache comInfoCache) {
        this.comInfoCache = comInfoCache;
    }

    /** A fresh SimpleEmployee for a directory entry, or null when the id is not in the directory. */
    public SimpleEmployee getSimpleEmployee(Long employeeId) {
        HrmEmployeeComInfo info = employeeId == null ? null : comInfoCache.getCacheById(HrmEmployeeComInfo.class, employeeId);
        if (info == null) {
            return null;
        }
        SimpleEmployee employee = new SimpleEmployee(info.getId());
        employee.setUserId(info.getId());
        employee.setUsername(info.getName());
        employee.setName(info.getName());
        employee.setTenantKey(info.getTenantKey());
        employee.setDepartment(info.getDepartment());
        employee.setAdmin(info.isAdmin());
        return employee;
    }
}
