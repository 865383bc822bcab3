// Stand-in for the ESB product's flow calls made by the form library: keeps the flows it is given (service).
package com.zalmevel.common.form.service;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.entity.esb.dto.FormDataSourceDto;
import com.zalmevel.common.form.entity.esb.dto.FormEsbApiDto;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Service
public class FormDataSourceApiService {
    // Copied flows: new flow id -> the source flow id, the form and the id mapping given with the copy.
    private final Map<String, Map<String, Object>> copiedFlows = new ConcurrentHashMap<>();

    /**
     * Copies each flow under a new id for the form and answers the mapping source flow id -> new flow id.
     */
    public Map<String, String> copyEsbFlow(Long formId, List<String> esbIds, Map<String, Map<Object, Object>> mapMap,
                                           SimpleEmployee employee) {
        Map<String, String> newIds = new LinkedHashMap<>();
        if (esbIds == null) {
            return newIds;
        }
        for (String esbId : esbIds) {
            String newId = String.valueOf(IdGenerator.generate());
            Map<String, Object> flow = new HashMap<>();
            flow.put("sourceEsbId", esbId);
            flow.put("formId", formId);
            flow.put("tenantKey", employee.getTenantKey());
            flow.put("mapping", mapMap == null ? null : mapMap.get(esbId));
            copiedFlows.put(newId, flow);
            newIds.put(esbId, newId);
        }
        return newIds;
    }

    /**
     * Runs a flow: the answer carries the flow id and the parameters it was given, with the keys renamed
     * through the id mapping kept for a copied flow.
     */
    @SuppressWarnings("unchecked")
    public FormEsbApiDto executeEsbFlow(FormDataSourceDto dataSource, FormUser user) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> flow = dataSource.getEsbId() == null ? null : copiedFlows.get(dataSource.getEsbId());
        Map<Object, Object> mapping = flow == null ? null : (Map<Object, Object>) flow.get("mapping");
        if (dataSource.getParams() != null) {
            for (Map.Entry<String, Object> entry : dataSource.getParams().entrySet()) {
                Object key = mapping == null ? null : mapping.get(entry.getKey());
                data.put(key == null ? entry.getKey() : String.valueOf(key), entry.getValue());
            }
        }
        FormEsbApiDto answer = new FormEsbApiDto();
        answer.setEsbId(dataSource.getEsbId());
        answer.setData(data);
        return answer;
    }
}
