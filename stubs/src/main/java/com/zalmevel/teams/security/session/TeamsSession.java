// Stand-in for the platform's user session TeamsSession: in-memory attributes per signed-in employee.
package com.zalmevel.teams.security.session;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class TeamsSession {

    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    public Object getAttribute(String name) {
        return attributes().get(name);
    }

    public void setAttribute(String name, Object value) {
        if (value == null) {
            attributes().remove(name);
        } else {
            attributes().put(name, value);
        }
    }

    public void removeAttribute(String name) {
        attributes().remove(name);
    }

    private Map<String, Object> attributes() {
        SimpleEmployee employee = UserContext.getCurrentUser();
        if (employee == null) {
            throw new IllegalStateException("no signed-in employee for the session");
        }
        return sessions.computeIfAbsent(employee.getTenantKey() + "/" + employee.getId(), k -> new ConcurrentHashMap<>());
    }
}
