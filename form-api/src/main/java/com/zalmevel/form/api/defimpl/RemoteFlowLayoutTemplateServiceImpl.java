/*
 * Answers look-ups on flow layout templates from their RecordStore, which is seeded from a JSON
 * file when the bean starts. Single reads go to the store by id, and the string-keyed map is built
 * from the Long-keyed one so that both share one filter.
 */
package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.layout.flowtemplate.FlowTemplateEntity;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.form.api.rest.RemoteFlowLayoutTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Answers from the store of flow layout templates, which start from stub-data/flow-templates.json (the workflow
 * product makes them). Ids that are not stored are left out of the maps.
 */
@Service
public class RemoteFlowLayoutTemplateServiceImpl implements RemoteFlowLayoutTemplateService {
    /**
     * Store holding the flow layout templates that every read goes through.
     */
    @Autowired
    private RecordStores stores;
    @Autowired
    private FormOptionDataService formOptionDataService;

    /**
     * Runs once after injection, so the templates are present before the first look-up.
     */
    @PostConstruct
    void seed() {
        formOptionDataService.seedStore("flow-templates.json", FlowTemplateEntity.class);
    }

    @Override
    public FlowTemplateEntity getById(Long id, SimpleEmployee currentUser) {
        return stores.of(FlowTemplateEntity.class).get(id, currentUser);
    }

    /**
     * The map follows the store's list order, not the order of ids; a null ids list would throw
     * inside the predicate.
     */
    @Override
    public Map<Long, FlowTemplateEntity> listTemplateNameByIds(List<Long> ids, SimpleEmployee simpleEmployee) {
        Map<Long, FlowTemplateEntity> map = new LinkedHashMap<>();
        stores.of(FlowTemplateEntity.class).list(simpleEmployee, t -> ids.contains(t.getId())).forEach(t -> map.put(t.getId(), t));
        return map;
    }

    @Override
    public Map<String, FlowTemplateEntity> listTemplateNameByIdList(List<Long> ids, SimpleEmployee simpleEmployee) {
        Map<String, FlowTemplateEntity> map = new LinkedHashMap<>();
        // Only the key changes, to String.valueOf of the id; each template object is carried over
        // from the Long-keyed map.
        listTemplateNameByIds(ids, simpleEmployee).forEach((id, t) -> map.put(String.valueOf(id), t));
        return map;
    }
}
