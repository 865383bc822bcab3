// Stand-in for the platform's sign-in context UserContext: the employee named by the X-Employee-Id request header,
// else the default employee of application.properties, looked up in the employee directory.
package com.zalmevel.teams.security.context;

import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class UserContext {

    public static final String EMPLOYEE_HEADER = "X-Employee-Id";

    private static volatile HrmCommonUtil directory;
    private static volatile Long defaultEmployeeId;

    public UserContext(HrmCommonUtil hrmCommonUtil, @Value("${stub.user.default-employee-id:}") String defaultId) {
        directory = hrmCommonUtil;
        defaultEmployeeId = defaultId.trim().isEmpty() ? null : Long.valueOf(defaultId.trim());
    }

    /** The current employee (a fresh copy), or null when no header is sent and no default is configured. */
    public static SimpleEmployee getCurrentUser() {
        HrmCommonUtil hrm = directory;
        if (hrm == null) {
            throw new IllegalStateException("the sign-in stand-in is not started");
        }
        String header = employeeHeader();
        if (header != null) {
            SimpleEmployee employee = hrm.getSimpleEmployee(Long.valueOf(header.trim()));
            if (employee == null) {
                throw new IllegalStateException("unknown employee in header " + EMPLOYEE_HEADER + ": " + header);
            }
            return employee;
        }
        return defaultEmployeeId == null ? null : hrm.getSimpleEmployee(defaultEmployeeId);
    }

    private static String employeeHeader() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            String value = ((ServletRequestAttributes) attributes).getRequest().getHeader(EMPLOYEE_HEADER);
            if (value != null && !value.trim().isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
