/*
 * Answers look-ups on form export templates from their RecordStore, after seeding that store from
 * a JSON file when the bean starts. Name maps are built by one helper that lists templates visible
 * to an employee through a predicate and keys each template name by its id as a String. The list
 * queries read every tenant and turn each template into a fastjson JSONObject.
 */
package com.zalmevel.form.api.defimpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.export.FormExportTemplate;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.form.api.rest.RemoteExportTemplateService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Answers from the store of form export templates, which start from stub-data/export-templates.json (they are made
 * in another module of the platform). The maps are template id to template name.
 */
@Service
public class RemoteExportTemplateServiceImpl implements RemoteExportTemplateService {

    /**
     * Store holding the export templates that every method reads from or removes.
     */
    @Autowired
    private RecordStores stores;
    @Autowired
    private FormOptionDataService formOptionDataService;

    /**
     * Runs once after injection, so the store is seeded before any query reaches this bean.
     */
    @PostConstruct
    void seed() {
        formOptionDataService.seedStore("export-templates.json", FormExportTemplate.class);
    }

    private RecordStore<FormExportTemplate> templates() {
        return stores.of(FormExportTemplate.class);
    }

    /**
     * Iteration follows the store's list order; a repeated id keeps the name of the last template
     * put.
     */
    private Map<String, String> names(SimpleEmployee employee, Predicate<FormExportTemplate> filter) {
        Map<String, String> map = new LinkedHashMap<>();
        templates().list(employee, filter).forEach(t -> map.put(String.valueOf(t.getId()), t.getName()));
        return map;
    }

    @Override
    public Map<String, String> mapFormTemplateByFormIdAndType(Long formId, String type, SimpleEmployee simpleEmployee) {
        // formId is the receiver of equals, so it must not be null; a null type matches every
        // type.
        return names(simpleEmployee, t -> formId.equals(t.getFormId()) && (type == null || type.equals(t.getType())));
    }

    @Override
    public Map<String, String> mapFormTemplateById(Long id, SimpleEmployee simpleEmployee) {
        // A template stored without an id would throw here, because its id is the receiver of
        // equals.
        return names(simpleEmployee, t -> t.getId().equals(id));
    }

    @Override
    public List<JSONObject> queryFormExportTemplateList() {
        // A null list means no filter is applied by form.
        return queryFormExportTemplateListByIdList(null);
    }

    /**
     * The templates of the given forms (of all forms when the list is null).
     */
    @Override
    public List<JSONObject> queryFormExportTemplateListByIdList(List<Long> ids) {
        // The ids are compared with each template's form id, not with the template's own id.
        return templates().list(null, t -> ids == null || ids.contains(t.getFormId())).stream()
                .map(t -> (JSONObject) JSON.toJSON(t)).collect(Collectors.toList());
    }


    @Override
    public void deleteFormExportTemplateById(Long relationId) {
        // relationId is passed to the store as the id of the template to remove.
        templates().remove(relationId, null);
    }
}
