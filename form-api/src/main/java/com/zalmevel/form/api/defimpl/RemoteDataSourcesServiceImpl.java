/*
 * Serves data-source templates and their options, mostly by fetching rows through ds and then
 * filtering, grouping or reshaping them in memory with streams. A common path reads one template's
 * options with ds.list, narrows them by value key with restrict, and then either rebuilds the
 * hierarchy with tree or adds parent options with withAncestors. Field-to-template relations and
 * the raw template and option stores are reached through RecordStores, ds.templates() and
 * ds.details(). FormBrowserApiService supplies the template related to a field. Several methods
 * pass their arguments straight through to ds and return its answer unchanged.
 */
package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.browser.service.api.FormBrowserApiService;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.datasource.FormDataTemplateRel;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailExtraDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDto;
import com.zalmevel.common.form.excel.model.SearchRelateEntity;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.param.OptionResetValueKeyParam;
import com.zalmevel.common.form.searchentity.FormDataTemplateSearchEntity;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.form.api.rest.RemoteDataSourcesService;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import static com.zalmevel.common.form.store.RecordStore.copy;
import static com.zalmevel.common.form.browser.service.option.FormOptionDataService.copyList;
import static com.zalmevel.common.form.browser.service.option.FormOptionDataService.restrict;
import static com.zalmevel.common.form.browser.service.option.FormOptionDataService.tree;

/**
 * Answers from the store of data-source templates, their options (details) and the template-field relations
 * (through FormOptionDataService). Options marked deleted are left out unless a method says otherwise; calls that
 * carry no employee see every tenant.
 */
@Service
public class RemoteDataSourcesServiceImpl implements RemoteDataSourcesService {
    /**
     * Source of every option and template read here, and of the helpers restrict, tree and
     * copyList that are imported statically from its class.
     */
    @Autowired
    private FormOptionDataService ds;
    /**
     * Gives one RecordStore per entity class; only the field-template relations are reached
     * through it here.
     */
    @Autowired
    private RecordStores stores;
    /**
     * Used only to find the template that a searched field is related to.
     */
    @Autowired
    private FormBrowserApiService browsers;

    /**
     * match runs with no employee over all templates first, and only then is the result narrowed
     * by the id list, so the filter never reaches the store.
     */
    @Override
    public List<FormdataTemplateDetails> queryDataDetailsByDetails(
            FormdataTemplateDetails details, List<Long> templateIds) {
        // The list holds the template ids the result is limited to (all templates when null).
        return ds.match(details, null).stream().filter(d -> templateIds == null || templateIds.contains(d.getTemplateId()))
                .collect(Collectors.toList());
    }

    @Override
    public List<FormdataTemplateDetails> queryAllDetailsByTempdateId(FormdataTemplateDetails details) {
        return ds.queryAllDetailsByTemplateId(details);
    }

    /**
     * The options come back as a tree built by tree, not as the flat rows that the employee-free
     * variant above returns.
     */
    @Override
    public List<FormdataTemplateDetails> queryAllDetailsByTempdateIdAndEmployee(FormdataTemplateDetails details, SimpleEmployee simpleEmployee) {
        return tree(ds.list(details.getTemplateId(), false, simpleEmployee));
    }

    @Override
    public FormdataTemplate queryDataSourcesByTemplate(
            FormdataTemplate formdataTemplate) {
        return ds.queryDetailsByIds(formdataTemplate, null);
    }

    /**
     * The search spans every template because the template id is null, and a null id keeps the
     * options with no parent, since Objects.equals(null, null) is true.
     */
    @Override
    public List<FormdataTemplateDetails> queryDetailsByParentId(Long id) {
        return ds.list(null, false, null).stream().filter(d -> Objects.equals(id, d.getParentId())).collect(Collectors.toList());
    }

    /**
     * valueKey is the receiver of equals, so it must not be null. The first option in list order
     * that matches on either value key or name wins; for example, option 1 named "x" comes before
     * option 2 whose value key is "x".
     */
    @Override
    public FormdataTemplateDetails queryDetailByTemplateIdAndName(Long id, String valueKey) {
        return ds.list(id, false, null).stream().filter(d -> valueKey.equals(d.getValueKey()) || valueKey.equals(d.getName()))
                .findFirst().orElse(null);
    }

    @Override
    public FormdataTemplate queryDetailsByIds(FormdataTemplate template, List<Long> idList) {
        return ds.queryDetailsByIds(template, idList);
    }

    /**
     * The template with its options whose id, value key or name is in the list.
     */
    @Override
    public FormdataTemplate queryDetailsByIdsOrName(FormdataTemplate template, List<String> idList) {
        // The whole template is read first, with a null id list, and its option list is then
        // replaced by the filtered one, so a null result skips the filtering.
        FormdataTemplate found = ds.queryDetailsByIds(template, null);
        if (found != null) {
            // A name match is tested directly; each other option is passed alone to restrict,
            // which keeps it only when it matches idList by its own rule.
            found.setDetails(found.getDetails().stream().filter(d -> idList.contains(d.getName())
                    || !restrict(Collections.singletonList(d), idList).isEmpty()).collect(Collectors.toList()));
        }
        return found;
    }

    /**
     * The options of the template that have options below them.
     */
    @Override
    public List<FormdataTemplateDetails> queryGroupDetailsByTempId(Long id) {
        // parents holds every parent id in use, including null for top options. That null never
        // equals an option id, so only options that some other option points to are kept: with B
        // and C both under A, only A is returned.
        List<FormdataTemplateDetails> all = ds.list(id, false, null);
        Set<Long> parents = all.stream().map(FormdataTemplateDetails::getParentId).collect(Collectors.toSet());
        return all.stream().filter(d -> parents.contains(d.getId())).collect(Collectors.toList());
    }

    /**
     * Goes to the option store with a predicate that checks only the id, so the template and the
     * delete flag play no part.
     */
    @Override
    public List<FormdataTemplateDetails> queryDetailsByIds( List<Long> idList) {
        return ds.details().list(null, d -> idList.contains(d.getId()));
    }
    
    @Override
    public Map<Long, List<FormdataTemplateDetails>>  listDataDetailMapByParentIds(List<Long> parentIds, Long templateId, SimpleEmployee employees) {
        return ds.listDataDetailMapByParentIds(parentIds, templateId, employees);
    }

    @Override
    public List<FormdataTemplateDetails> listDataSourceDetailsByEntity(FormDataTemplateSearchEntity searchEntity, SimpleEmployee employee){
        // The search keywords become the sample's name, and the template id narrows the sample;
        // match gives the candidates and restrict then applies the value keys.
        FormdataTemplateDetails sample = new FormdataTemplateDetails();
        sample.setTemplateId(searchEntity.getTemplateId());
        sample.setName(searchEntity.getKeywords());
        return restrict(ds.match(sample, employee), searchEntity.getValueKeys());
    }

    /**
     * Stores the relation (a field uses one template: an earlier relation of the field is replaced).
     */
    @Override
    public FormDataTemplateRel saveFormDataTemplateRel(FormDataTemplateRel formDataTemplateRelParam, SimpleEmployee employee) {
        // Relations of the same field are removed before the new one is saved. The record whose id
        // equals the parameter's id is spared, so saving an existing relation updates it rather
        // than deleting it. A null field id matches other relations with a null field id.
        RecordStore<FormDataTemplateRel> rels = stores.of(FormDataTemplateRel.class);
        rels.list(employee, r -> Objects.equals(r.getFieldId(), formDataTemplateRelParam.getFieldId())
                && !Objects.equals(r.getId(), formDataTemplateRelParam.getId())).forEach(r -> rels.remove(r.getId(), employee));
        return rels.save(formDataTemplateRelParam, employee);
    }

    @Override
    public List<FormdataTemplate> listDataSourceByIds(List<Long> ids, SimpleEmployee simpleEmployee) {
        // A null ids list would fail inside the predicate; the order of the result is the store's
        // order, not the order of ids.
        return ds.templates().list(simpleEmployee, t -> ids.contains(t.getId()));
    }



    @Override
    public List<FormdataTemplate> queryDataListByLevelType(FormdataTemplate template,
            SimpleEmployee employee, Map<String, Object> params) {
        return ds.queryDataListByLevelType(template, employee, params);
    }

    @Override
    public FormDataTemplateDto queryDataSourcesByTemplateId(FormdataTemplate template,
            SimpleEmployee employee, Map<String, Object> param) {
        return ds.queryDataSourcesByTemplateId(template, employee, param);
    }

    /**
     * Lazy loading (or a given parent value key) answers the options right below the parent (the top options
     * when none is given); otherwise the whole option tree.
     */
    @Override
    public FormDataTemplateDto queryDetailsDtoByTemplateIdAndParentId(Long templateId,
            Boolean isLazy, String parentId, SimpleEmployee employee,
            Map<String, Object> param) {
        // All options are read even in lazy mode, because the parent is named by value key and has
        // to be resolved to option ids first.
        List<FormdataTemplateDetails> all = ds.list(templateId, false, employee);
        // Non-lazy with no parent is the only case that answers the full tree.
        if (!Boolean.TRUE.equals(isLazy) && parentId == null) {
            return ds.templateDto(templateId, tree(all), employee);
        }
        // Every option whose value key equals parentId counts as a parent, so duplicate value keys
        // merge their children, and an unknown key gives an empty list.
        Set<Long> parents = all.stream().filter(d -> Objects.equals(parentId, d.getValueKey())).map(FormdataTemplateDetails::getId)
                .collect(Collectors.toSet());
        // With a null parentId (lazy mode) the top options are kept; otherwise the options whose
        // parent id is in the resolved set. For example, parentId "p" on option 5 keeps the
        // options with parentId 5.
        return ds.templateDto(templateId, all.stream().filter(d -> parentId == null ? d.getParentId() == null
                : parents.contains(d.getParentId())).collect(Collectors.toList()), employee);
    }

    @Override
    public FormDataTemplateDto queryDetailsByIdsAndValueKeys(Long templateId,
            Boolean isLazy, List<String> valueKeys, SimpleEmployee employee,
            Map<String, Object> param) {
        return ds.queryDetailsByIdsAndValueKeys(templateId, false, valueKeys, employee, param);
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDetailsByTemplateIdAndIds(
            Long templateId, List<String> ids, SimpleEmployee employee,
            Map<String, Object> param) {
        return copyList(ds.queryDetailsByValueKeysAndTemplateId(templateId, ids, false, employee), FormDataTemplateDetailDto.class);
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails(
            FormDataTemplateDetailDto detail, List<String> detailDefaultId,
            SimpleEmployee employee, Map<String, Object> param) {
        return ds.queryDataDetailsDtoByDetails(detail, detailDefaultId, employee, param);
    }

    @Override
    public Map<String, List<FormDataTemplateDetailDto>> listDataDetailMapByTemplateAndParentIds(
            List<String> parentIds, Long templateId,
            SimpleEmployee employee, Map<String, Object> param) {
        return ds.listDataDetailMapByTemplateAndParentIds(parentIds, templateId, employee, param);
    }

    /**
     * Each key is the option id as a String. Collectors.toMap throws IllegalStateException if the
     * same option id appears twice in the store's answer.
     */
    @Override
    public Map<String, Map<String, String>> listOptionStyleConfig(
            List<Long> optionIds) {
        // The ids are option ids; options without a style configuration are left out.
        return ds.details().list(null, d -> optionIds.contains(d.getId()) && d.getStyleConfig() != null).stream()
                .collect(Collectors.toMap(d -> String.valueOf(d.getId()), FormdataTemplateDetails::getStyleConfig));
    }

    /**
     * With the flag set the chosen options come with every option above them (the cascader's whole path).
     */
    @Override
    public FormDataTemplateDto queryDetailsByIdsAndValueKeysForCascader(
            Long templateId, Boolean isLazy, List<String> valueKeys,
            boolean useAll, SimpleEmployee employee, Map<String, Object> param) {
        // Ancestors are looked up in all of the template's options, not only among the chosen
        // ones, so a parent outside valueKeys is still added.
        List<FormdataTemplateDetails> all = ds.list(templateId, false, employee);
        List<FormdataTemplateDetails> chosen = restrict(all, valueKeys);
        return ds.templateDto(templateId, useAll ? withAncestors(all, chosen) : chosen, employee);
    }

    /**
     * The options whose value key is in either list (all options when both are null).
     */
    @Override
    public List<FormdataTemplateDetails> listDataDetailsByTemplateIdAndParam(
            Long templateId, List<String> dataDetailValueKeys, List<String> templateDetailValueKeys,
            Map<String, Object> param, SimpleEmployee employee) {
        // keys stays null only when both lists are null, and restrict then receives null; when
        // just one list is null the other is copied alone. For example, ["a"] with null gives
        // ["a"].
        List<String> keys = dataDetailValueKeys == null && templateDetailValueKeys == null ? null : new ArrayList<>();
        // The null check matters because Arrays.asList keeps null entries, and addAll(null) would
        // throw.
        Arrays.asList(dataDetailValueKeys, templateDetailValueKeys).forEach(l -> {
            if (l != null) {
                keys.addAll(l);
            }
        });
        return restrict(ds.list(templateId, false, employee), keys);
    }

    /**
     * The template's name with its options named in the comma list of value keys.
     */
    @Override
    public FormDataTemplateDetailExtraDto getTemplateExtraDto(Long templateId,
            String optionValueKey, SimpleEmployee employee,
            Map<String, Object> param) {
        // A template that is not found yields null before any options are read.
        FormdataTemplate template = ds.templates().get(templateId, employee);
        if (template == null) {
            return null;
        }
        FormDataTemplateDetailExtraDto dto = new FormDataTemplateDetailExtraDto();
        dto.setTemplateId(templateId);
        dto.setTemplateName(template.getName());
        // String.valueOf turns a null optionValueKey into the literal key "null" rather than
        // throwing; "a,b" is split into the keys "a" and "b".
        dto.setDetails(copyList(restrict(ds.list(templateId, false, employee), Arrays.asList(String.valueOf(optionValueKey).split(","))),
                FormDataTemplateDetailDto.class));
        return dto;
    }

    @Override
    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails4DataSource(
            FormDataTemplateDetailDto detail, List<String> detailDefaultId,
            SimpleEmployee employee, Map<String, Object> param) {
        return ds.queryDataDetailsDtoByDetails(detail, detailDefaultId, employee, param);
    }


    /**
     * Per template: with filterType the live options matching the sample, else all options (deleted ones too);
     * with optionChild as a tree.
     */
    @Override
    public Map<Long, List<FormdataTemplateDetails>> listDataDetailsByTemplateIds(
            List<Long> templateIds, boolean filterType, boolean optionChild,
            FormdataTemplateDetails detailEntity, Map<String, Object> param,
            SimpleEmployee employee) {
        // LinkedHashMap keeps the order of templateIds; a repeated id overwrites its earlier entry
        // with the same result.
        Map<Long, List<FormdataTemplateDetails>> map = new LinkedHashMap<>();
        for (Long templateId : templateIds) {
            // The sample is built afresh each round and given the current template id, so each
            // entry is matched only against its own template.
            FormdataTemplateDetails sample = detailEntity == null ? new FormdataTemplateDetails() : copy(detailEntity, FormdataTemplateDetails.class);
            sample.setTemplateId(templateId);
            List<FormdataTemplateDetails> rows = filterType ? ds.match(sample, employee) : ds.list(templateId, true, employee);
            map.put(templateId, optionChild ? tree(rows) : rows);
        }
        return map;
    }

    /**
     * Per template (the one related to each searched field): option name to value key for the searched contents
     * (all names when none), top-level options only unless optionChild is set.
     */
    @Override
    public Map<Long, Map<String, String>> getValueKeyByTemplateId(
            List<SearchRelateEntity> searchRelateList, boolean optionChild,
            SimpleEmployee employee, Map<String, Object> param) {
        // Several searched fields can relate to one template, so their names are merged into that
        // template's single inner map.
        Map<Long, Map<String, String>> map = new LinkedHashMap<>();
        for (SearchRelateEntity search : searchRelateList) {
            // Fields with no related template add no entry to the result.
            Long templateId = browsers.templateOf(search.getFieldId(), employee);
            if (templateId != null) {
                Map<String, String> keys = map.computeIfAbsent(templateId, k -> new LinkedHashMap<>());
                // putIfAbsent keeps the first value key found for a name, so when two options
                // share a name the first in list order wins.
                ds.list(templateId, false, employee).stream().filter(d -> (optionChild || d.getParentId() == null)
                        && (search.getContents() == null || search.getContents().contains(d.getName())))
                        .forEach(d -> keys.putIfAbsent(d.getName(), d.getValueKey()));
            }
        }
        return map;
    }

    /**
     * With optionParent the options come with every option above them.
     */
    @Override
    public List<FormdataTemplateDetails> queryDetailsByValueKeysAndTemplateId(
            Long templateId, List<String> valueKeys, boolean optionParent,
            SimpleEmployee employee) {
        // The chosen options are read without delete filtering set, and their ancestors come from
        // the same template's full option list.
        List<FormdataTemplateDetails> chosen = ds.queryDetailsByValueKeysAndTemplateId(templateId, valueKeys, false, employee);
        return optionParent ? withAncestors(ds.list(templateId, false, employee), chosen) : chosen;
    }

    @Override
    public List<FormdataTemplateDetails> queryDetailsByEntityPage(FormdataTemplateDetails entity,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee) {
        return ds.queryDetailsByEntityPage(entity, page, employee);
    }

    /**
     * Returns the page object the caller passed in and discards the list from the query, so the
     * caller reads the rows from whatever the query placed in the page.
     */
    @Override
    public Page<FormdataTemplateDetails> queryDetailsPageByEntity(FormdataTemplateDetails entity,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee){
        ds.queryDetailsByEntityPage(entity, page, employee);
        return page;
    }

    /**
     * The options of the templates; deless 0 gives the live ones, 1 the deleted ones, null all.
     */
    @Override
    public List<FormdataTemplateDetails> listFormDataTemplateDetailByIds(List<Long> templateIds, Integer deless,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        // The predicate tests the template id before the flag, and the raw option store is read
        // rather than ds.list.
        return ds.details().list(simpleEmployee, d -> templateIds.contains(d.getTemplateId()) && matchesDelete(deless, d.getIsDelete()));
    }

    @Override
    public List<FormdataTemplate> listFormDataTemplate(List<Long> tempIds, boolean isByValueKey,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        // Delete flag 0 means only templates not marked deleted are returned.
        return listFormDataTemplateFilter(tempIds, 0, isByValueKey, simpleEmployee, otherParam);
    }

    /**
     * The templates by delete flag (as above); with isByValueKey each carries its live options.
     */
    @Override
    public List<FormdataTemplate> listFormDataTemplateFilter(List<Long> tempIds, Integer deless,
            boolean isByValueKey,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        // Details are set on c, the value returned by copy, not on t read from the store. Without
        // isByValueKey the details are explicitly null, not an empty list.
        return ds.templates().list(simpleEmployee, t -> tempIds.contains(t.getId()) && matchesDelete(deless, t.getIsDelete())).stream()
                .map(t -> {
                    FormdataTemplate c = copy(t, FormdataTemplate.class);
                    c.setDetails(isByValueKey ? ds.list(t.getId(), false, simpleEmployee) : null);
                    return c;
                }).collect(Collectors.toList());
    }

    /**
     * Resets value keys (see FormOptionDataService.resetValueKeys) and answers each changed template with its
     * changed options.
     */
    @Override
    public List<FormdataTemplate> updateTemplateOptionValueKeys(FormDataTemplateParam formDataTemplateParam,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        Map<Long, FormdataTemplate> changed = new LinkedHashMap<>();
        // Changed options are grouped by template id in first-seen order, and each template is
        // read and copied only once, when its first changed option arrives.
        ds.resetValueKeys(formDataTemplateParam, simpleEmployee).keySet().forEach(d -> changed.computeIfAbsent(d.getTemplateId(), id -> {
            FormdataTemplate t = copy(ds.templates().get(id), FormdataTemplate.class);
            t.setDetails(new ArrayList<>());
            return t;
        }).getDetails().add(d));
        return new ArrayList<>(changed.values());
    }

    /**
     * The changed option is returned as-is in a one-element list; no value is read back from the
     * store.
     */
    @Override
    public List<OptionResetValueKeyParam> updateTemplateOptionValueKeys(OptionResetValueKeyParam optionResetValueKeyParam,
            SimpleEmployee simpleEmployee, Map<String, Object> otherParam) {
        ds.changeValueKey(optionResetValueKeyParam.getTemplateId(), optionResetValueKeyParam.getOptionId(),
                optionResetValueKeyParam.getValueKey(), simpleEmployee);
        return Collections.singletonList(optionResetValueKeyParam);
    }

    @Override
    public List<FormDataTemplateRel> batchSaveFormDataTemplateRel(List<FormDataTemplateRel> formDataTemplateRelList, SimpleEmployee simpleEmployee) {
        // Relations are saved one after another, so a later entry for the same field removes the
        // one saved just before it unless the two share an id.
        return formDataTemplateRelList.stream().map(r -> saveFormDataTemplateRel(r, simpleEmployee)).collect(Collectors.toList());
    }

    /**
     * Unboxing compares deless with 1 for a deleted row and 0 otherwise, so a null isDelete counts
     * as live. For example, deless 0 with isDelete null matches, and deless 2 matches nothing.
     */
    private static boolean matchesDelete(Integer deless, Boolean isDelete) {
        return deless == null || deless == (Boolean.TRUE.equals(isDelete) ? 1 : 0);
    }

    /**
     * Collectors.toMap throws IllegalStateException on a repeated id in all. A parent missing from
     * all ends the climb, because byId.get answers null for it.
     */
    private static List<FormdataTemplateDetails> withAncestors(List<FormdataTemplateDetails> all, List<FormdataTemplateDetails> chosen) {
        Map<Long, FormdataTemplateDetails> byId = all.stream().collect(Collectors.toMap(FormdataTemplateDetails::getId, d -> d));
        Set<FormdataTemplateDetails> out = new LinkedHashSet<>();
        for (FormdataTemplateDetails d : chosen) {
            // The climb stops at the first option already collected, so shared ancestors are added
            // once. For example, chosen C (under B, under A) and D (under B) give the order [C, B,
            // A, D].
            for (FormdataTemplateDetails x = d; x != null && out.add(x); x = byId.get(x.getParentId())) {
                // climbs to the top option
            }
        }
        return new ArrayList<>(out);
    }
}
