// Stand-in for the form-engine library service FormOptionDataService (data-source templates and their option details).
package com.zalmevel.common.form.browser.service.option;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.datasource.FormDataTemplateRel;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDetailDto;
import com.zalmevel.common.form.dto.datasource.FormDataTemplateDto;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

import static com.zalmevel.common.form.store.RecordStore.copy;

/**
 * Templates come from the data-source module of the platform, which this service does not hold: the store starts from
 * stub-data/datasource-templates.json (each template with its option tree). Reads without an employee see every tenant.
 */
@Service
public class FormOptionDataService {

    @Autowired
    private RecordStores stores;
    @Autowired
    private FormTables formTables;

    /** The records of a plain data file under stub-data/ (records that another module of the platform creates). */
    public static List<JSONObject> stubData(String file) {
        try (InputStream in = new ClassPathResource("stub-data/" + file).getInputStream()) {
            return JSON.parseArray(IOUtils.toString(in, StandardCharsets.UTF_8), JSONObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stub-data/" + file, e);
        }
    }

    /** Saves each record of the stub-data file into its kind's store, under the record's tenantKey. */
    public <T> void seedStore(String file, Class<T> kind) {
        stubData(file).forEach(r -> stores.of(kind).save(r.toJavaObject(kind), new SimpleEmployee(r.getString("tenantKey"))));
    }

    @PostConstruct
    void seed() {
        for (JSONObject t : stubData("datasource-templates.json")) {
            SimpleEmployee tenant = new SimpleEmployee(t.getString("tenantKey"));
            FormdataTemplate template = t.toJavaObject(FormdataTemplate.class);
            template.setDetails(null);
            templates().save(template, tenant);
            seedDetails(t.getJSONArray("details"), template.getId(), null, 1, tenant);
        }
    }

    private void seedDetails(JSONArray list, Long templateId, Long parentId, int level, SimpleEmployee tenant) {
        for (JSONObject d : list.toJavaList(JSONObject.class)) {
            FormdataTemplateDetails detail = d.toJavaObject(FormdataTemplateDetails.class);
            detail.setChildren(null);
            detail.setTemplateId(templateId);
            detail.setParentId(parentId);
            detail.setDetailsLevel(String.valueOf(level));
            details().save(detail, tenant);
            if (d.containsKey("children")) {
                seedDetails(d.getJSONArray("children"), templateId, detail.getId(), level + 1, tenant);
            }
        }
    }

    public RecordStore<FormdataTemplate> templates() {
        return stores.of(FormdataTemplate.class);
    }

    public RecordStore<FormdataTemplateDetails> details() {
        return stores.of(FormdataTemplateDetails.class);
    }

    public static <T> List<T> copyList(List<?> source, Class<T> type) {
        return source.stream().map(s -> copy(s, type)).collect(Collectors.toList());
    }

    /** The options of a template (of every template when null); deleted ones only when asked. */
    public List<FormdataTemplateDetails> list(Long templateId, boolean withDeleted, SimpleEmployee employee) {
        return details().list(employee, d -> (templateId == null || templateId.equals(d.getTemplateId()))
                && (withDeleted || !Boolean.TRUE.equals(d.getIsDelete())));
    }

    /** The live options matching the sample's template, parent, level, id and part of the name. */
    public List<FormdataTemplateDetails> match(FormdataTemplateDetails s, SimpleEmployee employee) {
        return list(s.getTemplateId(), false, employee).stream().filter(d -> eq(s.getParentId(), d.getParentId())
                && eq(s.getDetailsLevel(), d.getDetailsLevel()) && eq(s.getId(), d.getId())
                && (StringUtils.isEmpty(s.getName()) || StringUtils.contains(d.getName(), s.getName())))
                .collect(Collectors.toList());
    }

    private static boolean eq(Object wanted, Object value) {
        return wanted == null || wanted.equals(value);
    }

    /** The options whose id or value key is among the keys; all of them when keys is null. */
    public static List<FormdataTemplateDetails> restrict(List<FormdataTemplateDetails> list, List<?> keys) {
        if (keys == null) {
            return list;
        }
        Set<String> wanted = keys.stream().map(String::valueOf).collect(Collectors.toSet());
        return list.stream().filter(d -> wanted.contains(String.valueOf(d.getId())) || wanted.contains(d.getValueKey()))
                .collect(Collectors.toList());
    }

    /** Copies of the options with children filled from the same list; the roots are those without a parent in it. */
    public static List<FormdataTemplateDetails> tree(List<FormdataTemplateDetails> flat) {
        Map<Long, FormdataTemplateDetails> copies = new LinkedHashMap<>();
        flat.forEach(d -> {
            FormdataTemplateDetails c = copy(d, FormdataTemplateDetails.class);
            c.setChildren(new ArrayList<>());
            copies.put(d.getId(), c);
        });
        List<FormdataTemplateDetails> roots = new ArrayList<>();
        copies.values().forEach(c -> (copies.containsKey(c.getParentId()) ? copies.get(c.getParentId()).getChildren() : roots).add(c));
        return roots;
    }

    /** The template as a DTO carrying the given options; null when the template is not there. */
    public FormDataTemplateDto templateDto(Long templateId, List<FormdataTemplateDetails> details, SimpleEmployee employee) {
        FormdataTemplate template = copy(templates().get(templateId, employee), FormdataTemplate.class);
        if (template != null) {
            template.setDetails(details);
        }
        return copy(template, FormDataTemplateDto.class);
    }

    private List<FormdataTemplateDetails> children(List<FormdataTemplateDetails> all, Set<Long> parentIds) {
        return all.stream().filter(d -> parentIds.contains(d.getParentId())).collect(Collectors.toList());
    }

    public Map<Long, List<FormdataTemplateDetails>> listDataDetailMapByParentIds(List<Long> parentIds, Long templateId,
            SimpleEmployee employee) {
        List<FormdataTemplateDetails> all = list(templateId, false, employee);
        Map<Long, List<FormdataTemplateDetails>> map = new LinkedHashMap<>();
        parentIds.forEach(p -> map.put(p, children(all, Collections.singleton(p))));
        return map;
    }

    public Map<String, List<FormDataTemplateDetailDto>> listDataDetailMapByTemplateAndParentIds(List<String> parentIds,
            Long templateId, SimpleEmployee employee, Map<String, Object> customParam) {
        List<FormdataTemplateDetails> all = list(templateId, false, employee);
        Map<String, List<FormDataTemplateDetailDto>> map = new LinkedHashMap<>();
        for (String key : parentIds) {
            Set<Long> ids = all.stream().filter(d -> key.equals(d.getValueKey())).map(FormdataTemplateDetails::getId)
                    .collect(Collectors.toSet());
            map.put(key, copyList(children(all, ids), FormDataTemplateDetailDto.class));
        }
        return map;
    }

    public List<FormdataTemplateDetails> queryAllDetailsByTemplateId(FormdataTemplateDetails details) {
        return tree(list(details.getTemplateId(), false, null));
    }

    public List<FormdataTemplateDetails> queryDataDetailsByDetails(FormdataTemplateDetails details, List<?> detailDefaultIds) {
        return restrict(match(details, null), detailDefaultIds);
    }

    public List<FormDataTemplateDetailDto> queryDataDetailsDtoByDetails(FormDataTemplateDetailDto detail, List<?> detailDefaultIds,
            SimpleEmployee employee, Map<String, Object> customParam) {
        return copyList(restrict(match(copy(detail, FormdataTemplateDetails.class), employee), detailDefaultIds),
                FormDataTemplateDetailDto.class);
    }

    public List<FormdataTemplate> queryDataListByLevelType(FormdataTemplate template, SimpleEmployee employee,
            Map<String, Object> customParam) {
        return templates().list(employee, t -> !Boolean.TRUE.equals(t.getIsDelete()) && eq(template.getLevelType(), t.getLevelType()));
    }

    /** The template with its option tree; deleted options too when the request's isDelete is true. */
    public FormDataTemplateDto queryDataSourcesByTemplateId(FormdataTemplate template, SimpleEmployee employee,
            Map<String, Object> customParam) {
        return templateDto(template.getId(), tree(list(template.getId(), Boolean.TRUE.equals(template.getIsDelete()), employee)), employee);
    }

    public List<FormdataTemplateDetails> queryDetailsByEntityPage(FormdataTemplateDetails details,
            Page<FormdataTemplateDetails> page, SimpleEmployee employee) {
        List<FormdataTemplateDetails> rows = match(details, employee);
        page.setResult(RecordStore.page(rows, page.getPageNo(), page.getPageSize()).getResult());
        page.setTotalCount(page.isAutoCount() ? rows.size() : 0);
        return page.getResult();
    }

    public FormdataTemplate queryDetailsByIds(FormdataTemplate template, List<Long> detailIds) {
        FormdataTemplate found = copy(templates().get(template.getId()), FormdataTemplate.class);
        if (found != null) {
            found.setDetails(restrict(list(found.getId(), false, null), detailIds));
        }
        return found;
    }

    public FormDataTemplateDto queryDetailsByIdsAndValueKeys(Long templateId, boolean needDelete, List<String> valueKeys,
            SimpleEmployee employee, Map<String, Object> customParam) {
        return templateDto(templateId, queryDetailsByValueKeysAndTemplateId(templateId, valueKeys, needDelete, employee), employee);
    }

    public List<FormdataTemplateDetails> queryDetailsByValueKeysAndTemplateId(Long templateId, List<String> valueKeys,
            boolean needDelete, SimpleEmployee employee) {
        return restrict(list(templateId, needDelete, employee), valueKeys);
    }

    /** Gives one option (by id) a new value key, unique within its template; answers the option's old key. */
    public String changeValueKey(Long templateId, Long optionId, String valueKey, SimpleEmployee employee) {
        FormdataTemplateDetails option = details().get(optionId, employee);
        if (option == null || !Objects.equals(templateId, option.getTemplateId()) || StringUtils.isEmpty(valueKey)) {
            throw new IllegalArgumentException("no option " + optionId + " in template " + templateId + " or no value key");
        }
        if (list(templateId, true, employee).stream().anyMatch(d -> valueKey.equals(d.getValueKey()) && !d.getId().equals(optionId))) {
            throw new IllegalArgumentException("value key " + valueKey + " is already used in template " + templateId);
        }
        String old = option.getValueKey();
        option.setValueKey(valueKey);
        return old;
    }

    /**
     * Resets value keys: of the option templateDetailsId of templateId to resetValueKey, or (resetAllRepeat) of every
     * option whose key repeats an earlier one of its template (templateId, or every template) to resetValueKey + its id.
     * Answers the changed options (now with the new key) with their old keys.
     */
    public Map<FormdataTemplateDetails, String> resetValueKeys(FormDataTemplateParam p, SimpleEmployee employee) {
        Map<FormdataTemplateDetails, String> oldKeys = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (FormdataTemplateDetails d : list(p.getTemplateId(), true, employee)) {
            if (p.isResetAllRepeat() && !seen.add(d.getTemplateId() + "/" + d.getValueKey())) {
                oldKeys.put(d, d.getValueKey());
                d.setValueKey(p.getResetValueKey() + d.getId());
            } else if (!p.isResetAllRepeat() && d.getId().equals(p.getTemplateDetailsId())) {
                oldKeys.put(d, changeValueKey(d.getTemplateId(), d.getId(), p.getResetValueKey(), employee));
            }
        }
        return oldKeys;
    }

    /**
     * Resets value keys (resetValueKeys) and rewrites the stored values of the fields related to the changed templates
     * from each old key to the new one. Answers the statements run per data table.
     */
    public Map<String, List<String>> resetAndRewrite(FormDataTemplateParam p, SimpleEmployee employee) {
        Map<String, List<String>> executed = new LinkedHashMap<>();
        resetValueKeys(p, employee).forEach((option, oldKey) -> stores.of(FormDataTemplateRel.class)
                .list(employee, r -> option.getTemplateId().equals(r.getTemplateId())).forEach(r -> {
                    Form form = stores.of(Form.class).get(r.getFormId(), employee);
                    String table = form != null && form.getTableName() != null ? form.getTableName() : FormTables.tableName(r.getFormId());
                    String column = FormTables.columnName(r.getFieldId());
                    formTables.ensureColumn(table, column);
                    String sql = "UPDATE " + table + " SET " + column + " = ? WHERE " + column + " = ?";
                    int rows = formTables.jdbc().update(sql, option.getValueKey(), oldKey);
                    executed.computeIfAbsent(table, k -> new ArrayList<>()).add(sql + " [" + option.getValueKey() + ", " + oldKey + "]: " + rows);
                }));
        return executed;
    }
}
