// Stand-in for the platform's virtual organisation service HrmCommonCompanyVirtualPlusService (list from application.properties).
package com.zalmevel.common.hrm.service.virtual;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class HrmCommonCompanyVirtualPlusService {

    private final Environment env;

    public HrmCommonCompanyVirtualPlusService(Environment env) {
        this.env = env;
    }

    /**
     * The tenant's virtual organisations, from stub.hrm.virtual-companies.&lt;tenantKey&gt;=id:name,id:name.
     * The configured entries carry no cancelled state, so showCanceled changes nothing here.
     */
    public List<Map<String, String>> viewVirtualList(String tenantKey, boolean showCanceled) {
        List<Map<String, String>> result = new ArrayList<>();
        for (String entry : env.getProperty("stub.hrm.virtual-companies." + tenantKey, "").split(",")) {
            int colon = entry.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            Map<String, String> company = new LinkedHashMap<>();
            company.put("id", entry.substring(0, colon).trim());
            company.put("name", entry.substring(colon + 1).trim());
            result.add(company);
        }
        return result;
    }
}
