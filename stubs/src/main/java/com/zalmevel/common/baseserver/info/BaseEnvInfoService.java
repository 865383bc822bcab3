// Stand-in for the platform's environment/billing info service BaseEnvInfoService (unpaid; modules from application.properties).
package com.zalmevel.common.baseserver.info;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class BaseEnvInfoService {

    private final List<String> displayModules;

    public BaseEnvInfoService(@Value("${stub.env.display-modules:}") String displayModules) {
        this.displayModules = Arrays.stream(displayModules.split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** No module is bought here: the purchase check stays in force. */
    public boolean isPayModule(String module, String tenantKey) {
        return false;
    }

    /** The modules shown to the tenant's employees, as configured in stub.env.display-modules. */
    public List<String> listDisplayModules(Long employeeId, String tenantKey) {
        return new ArrayList<>(displayModules);
    }
}
