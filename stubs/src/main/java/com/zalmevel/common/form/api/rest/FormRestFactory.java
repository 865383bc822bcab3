// Stand-in for the form library's factory of remote form clients (service).
package com.zalmevel.common.form.api.rest;

import com.zalmevel.common.form.api.rest.form.FormRest;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

@Service
public class FormRestFactory {
    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Reports, for each remote form client the service holds, whether it answers (they run in this process).
     */
    public List<String> testInterfaceConnection(SimpleEmployee employee) {
        List<String> result = new ArrayList<>();
        for (String name : applicationContext.getBeanNamesForType(FormRest.class)) {
            Object client = applicationContext.getBean(name);
            result.add(name + (client != null ? ": connected" : ": not available"));
        }
        return result;
    }
}
