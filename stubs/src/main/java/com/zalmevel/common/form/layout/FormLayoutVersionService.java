// Stand-in for the form library's layout version service (service): a form's layouts and their saved versions.
package com.zalmevel.common.form.layout;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.designer.api.rest.PageLayoutRest;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

import static com.zalmevel.common.form.store.RecordStore.copy;

/**
 * Each saved page is also handed to the page designer (page id: the layout's id).
 * A layout (FormLayoutMultiple) holds its current version id; a version holds page layouts whose components show
 * fields: a field's component carries config.fieldId, a subform's component config.subFormId and type SubForm.
 */
@Service
public class FormLayoutVersionService {

    public static final String SUB_FORM = "SubForm";

    @Resource
    private RecordStores stores;
    @Resource
    private PageLayoutRest pageLayoutRest;

    public RecordStore<FormLayoutMultiple> multiples() {
        return stores.of(FormLayoutMultiple.class);
    }

    public RecordStore<FormLayoutVersion> versions() {
        return stores.of(FormLayoutVersion.class);
    }

    /** The work's result as a success; a FormException it throws as a failure with its message. */
    public static <T> WeaResult<T> run(Supplier<T> work) {
        try {
            return WeaResult.success(work.get());
        } catch (FormException e) {
            return WeaResult.fail(e.getMessage(), true);
        }
    }

    public Form form(Long formId, SimpleEmployee employee) {
        Form form = stores.of(Form.class).get(formId, employee);
        if (form == null) {
            throw new FormException("表单不存在: " + formId);
        }
        return form;
    }

    public List<FormField> fields(Long formId, SimpleEmployee employee) {
        return FormFieldService.sorted(stores.of(FormField.class).list(employee,
                f -> Objects.equals(f.getFormId(), formId) && !Objects.equals(f.getDeleteType(), 1)));
    }

    public List<SubForm> subForms(Long formId, SimpleEmployee employee) {
        return stores.of(SubForm.class).list(employee, s -> Objects.equals(s.getFormId(), formId));
    }

    /** The form's layouts of the terminal (all when none is given; a layout without terminal is a PC one). */
    public List<FormLayoutMultiple> multiplesOf(Long formId, TerminalType terminal, SimpleEmployee employee) {
        return multiples().list(employee, m -> Objects.equals(m.getFormId(), formId)
                && (terminal == null || terminal == (m.getTerminalType() == null ? TerminalType.PC : m.getTerminalType())));
    }

    /** The layout's versions (a version copied with its form still names the source layout but another form). */
    public List<FormLayoutVersion> versionsOf(FormLayoutMultiple m, SimpleEmployee employee) {
        return versions().list(employee, v -> m.getId().equals(v.getLayoutMultiId()) && Objects.equals(v.getFormId(), m.getFormId()));
    }

    /** The layout with this id, or the layout of the version with this id. */
    public FormLayoutMultiple multipleOf(Long layoutId, SimpleEmployee employee) {
        FormLayoutMultiple multiple = multiples().get(layoutId, employee);
        FormLayoutVersion version = multiple == null ? versions().get(layoutId, employee) : null;
        if (version != null) {
            multiple = multiples().get(version.getLayoutMultiId(), employee);
        }
        if (multiple == null) {
            throw new FormException("布局不存在: " + layoutId);
        }
        return multiple;
    }

    /** The form's default layout for the terminal; when it has none, one is made from its fields if asked. */
    public FormLayoutMultiple defaultMultiple(Long formId, TerminalType terminal, SimpleEmployee employee, boolean create) {
        TerminalType t = terminal == null ? TerminalType.PC : terminal;
        List<FormLayoutMultiple> all = multiplesOf(formId, t, employee);
        FormLayoutMultiple found = all.stream().filter(m -> Boolean.TRUE.equals(m.getDefaultLayout())).findFirst()
                .orElse(all.isEmpty() ? null : all.get(0));
        if (found == null && create) {
            found = createMultiple(form(formId, employee), "默认布局", t,
                    com.zalmevel.ebuilder.common.module.page.enums.LayoutType.FLOW, employee);
        }
        if (found == null) {
            throw new FormException("布局不存在: " + formId);
        }
        return found;
    }

    /** A new layout of the form with a first version built from the form's fields. */
    public FormLayoutMultiple createMultiple(Form form, String name, TerminalType terminal,
            com.zalmevel.ebuilder.common.module.page.enums.LayoutType layoutType, SimpleEmployee employee) {
        FormLayoutMultiple m = new FormLayoutMultiple();
        m.setFormId(form.getId());
        m.setName(name);
        m.setTerminalType(terminal == null ? TerminalType.PC : terminal);
        m.setLayoutType(layoutType == null ? com.zalmevel.ebuilder.common.module.page.enums.LayoutType.FLOW : layoutType);
        m.setDefaultLayout(multiplesOf(form.getId(), m.getTerminalType(), employee).isEmpty());
        m.setCreator(employee);
        m.setCreateTime(new Date());
        multiples().save(m, employee);
        saveVersion(m, syncFields(new ArrayList<>(List.of(page(m))), form.getId(), m.getLayoutType(), null, employee), employee);
        return m;
    }

    /**
     * Pages brought from elsewhere, bound to the form's fields: a field component keeps its field when the form has
     * it, else takes the field of the same dataKey or title; one that matches none is left out.
     */
    public List<PageLayoutEntity> bindFields(List<PageLayoutEntity> pages, Long formId, SimpleEmployee employee) {
        List<FormField> fields = fields(formId, employee);
        for (PageLayoutEntity page : pages) {
            List<LayoutComponentEntity> kept = new ArrayList<>();
            for (LayoutComponentEntity c : page.getComponents() == null ? new ArrayList<LayoutComponentEntity>() : page.getComponents()) {
                if (fieldId(c) == null) {
                    kept.add(c);
                    continue;
                }
                fields.stream().filter(f -> fieldId(c).equals(String.valueOf(f.getId()))).findFirst()
                        .or(() -> fields.stream().filter(f -> f.getDataKey() != null && f.getDataKey().equals(configValue(c, "dataKey"))).findFirst())
                        .or(() -> fields.stream().filter(f -> f.getTitle() != null && f.getTitle().equals(configValue(c, "title"))).findFirst())
                        .ifPresent(f -> {
                            c.getConfig().put("fieldId", String.valueOf(f.getId()));
                            kept.add(c);
                        });
            }
            page.setComponents(kept);
        }
        return pages;
    }

    /**
     * The layout's current version. A layout stored without one gets a first version made from the form's fields;
     * a layout copied with its form still points at the source layout's version: it then gets its own copy, bound to
     * its form's fields.
     */
    public FormLayoutVersion current(FormLayoutMultiple multiple, SimpleEmployee employee) {
        FormLayoutVersion v = versions().get(multiple.getLayoutVersionId(), employee);
        if (employee != null && v == null) {
            v = saveVersion(multiple, syncFields(new ArrayList<>(List.of(page(multiple))), multiple.getFormId(),
                    multiple.getLayoutType(), null, employee), employee);
        } else if (employee != null && !multiple.getId().equals(v.getLayoutMultiId())) {
            v = saveVersion(multiple, bindFields(Arrays.asList(copy(v.getPageLayouts(), PageLayoutEntity[].class)),
                    multiple.getFormId(), employee), employee);
        }
        return v;
    }

    /** Stores the pages as the layout's next version and makes it the current one. */
    public FormLayoutVersion saveVersion(FormLayoutMultiple multiple, List<PageLayoutEntity> pages, SimpleEmployee employee) {
        FormLayoutVersion v = new FormLayoutVersion();
        v.setFormId(multiple.getFormId());
        v.setLayoutMultiId(multiple.getId());
        v.setName(multiple.getName());
        v.setDescribe(multiple.getDescribe());
        v.setLayoutType(multiple.getTerminalType() == TerminalType.MOBILE ? LayoutType.mobile : LayoutType.pc);
        v.setVersion(versionsOf(multiple, employee).size() + 1);
        v.setOperator(employee);
        v.setTenantKey(employee == null ? null : employee.getTenantKey());
        v.setCreateTime(new Date());
        v.setPageLayouts(pages);
        versions().save(v, employee);
        enable(multiple, v, employee);
        return v;
    }

    /** Makes the version the layout's current one and hands its pages to the page designer as the layout's page. */
    public void enable(FormLayoutMultiple multiple, FormLayoutVersion v, SimpleEmployee employee) {
        for (PageLayoutEntity page : v.getPageLayouts()) {
            page.setPageId(multiple.getId());
            page.setTerminalType(multiple.getTerminalType());
        }
        pageLayoutRest.saveLayouts(v.getPageLayouts());
        multiple.setLayoutVersionId(v.getId());
        multiples().save(multiple, employee);
    }

    /**
     * The pages (the first one at least) less the components of removed fields and subforms, plus on the first page
     * one for each field not shown yet whose id is above newerThan (ids grow, so these fields came after that
     * version; null: every field).
     */
    public List<PageLayoutEntity> syncFields(List<PageLayoutEntity> pages, Long formId,
            com.zalmevel.ebuilder.common.module.page.enums.LayoutType layoutType, Long newerThan, SimpleEmployee employee) {
        List<FormField> fields = fields(formId, employee);
        Set<String> live = fields.stream().map(f -> String.valueOf(f.getId())).collect(Collectors.toSet());
        Set<String> subs = subForms(formId, employee).stream().map(s -> String.valueOf(s.getId())).collect(Collectors.toSet());
        List<LayoutComponentEntity> out = new ArrayList<>();
        for (PageLayoutEntity page : pages) {
            page.setComponents(page.getComponents() == null ? new ArrayList<>() : page.getComponents().stream()
                    .filter(c -> (fieldId(c) == null || live.contains(fieldId(c)))
                            && (!SUB_FORM.equals(c.getType()) || subs.contains(configValue(c, "subFormId"))))
                    .collect(Collectors.toList()));
            out.addAll(page.getComponents());
        }
        List<LayoutComponentEntity> first = pages.get(0).getComponents();
        Set<String> shown = out.stream().map(FormLayoutVersionService::fieldId).filter(Objects::nonNull).collect(Collectors.toSet());
        for (FormField f : fields) {
            if (shown.contains(String.valueOf(f.getId())) || newerThan != null && f.getId() < newerThan) {
                continue;
            }
            String pid = null;
            if (f.getSubForm() != null) {
                String subId = String.valueOf(f.getSubForm().getId());
                pid = "s_" + subId;
                if (out.stream().noneMatch(c -> SUB_FORM.equals(c.getType()) && subId.equals(configValue(c, "subFormId")))) {
                    Map<String, Object> config = new LinkedHashMap<>();
                    config.put("subFormId", subId);
                    out.add(component(pid, null, SUB_FORM, config, first, layoutType));
                }
            }
            out.add(fieldComponent(f, pid, first, layoutType));
        }
        return pages;
    }

    /** Adds the field's component to the page's list and returns it. */
    public static LayoutComponentEntity fieldComponent(FormField f, String pid, List<LayoutComponentEntity> page,
            com.zalmevel.ebuilder.common.module.page.enums.LayoutType layoutType) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("fieldId", String.valueOf(f.getId()));
        config.put("title", f.getTitle());
        config.put("dataKey", f.getDataKey());
        return component("f_" + f.getId(), pid, f.getComponentKey(), config, page, layoutType);
    }

    /** A copy of the version (a new page when it has none) showing the form's fields as they are now. */
    public FormLayoutVersion synced(FormLayoutVersion version, FormLayoutMultiple multiple, SimpleEmployee employee) {
        FormLayoutVersion v = copy(version, FormLayoutVersion.class);
        if (v.getPageLayouts() == null || v.getPageLayouts().isEmpty()) {
            v.setPageLayouts(new ArrayList<>(List.of(page(multiple))));
        }
        syncFields(v.getPageLayouts(), multiple.getFormId(), multiple.getLayoutType(), version.getId(), employee);
        return v;
    }

    public static PageLayoutEntity page(FormLayoutMultiple m) {
        PageLayoutEntity page = new PageLayoutEntity();
        page.setPageId(m.getId());
        page.setName(m.getName());
        page.setTerminalType(m.getTerminalType());
        page.setLayoutType(m.getLayoutType());
        page.setComponents(new ArrayList<>());
        return page;
    }

    /** Adds a component to the page's list (in an Excel layout on a new row) and returns it. */
    public static LayoutComponentEntity component(String id, String pid, String type, Map<String, Object> config,
            List<LayoutComponentEntity> page, com.zalmevel.ebuilder.common.module.page.enums.LayoutType layoutType) {
        if (layoutType == com.zalmevel.ebuilder.common.module.page.enums.LayoutType.EXCEL) {
            config.put("row", page.size());
            config.put("col", 0);
        }
        LayoutComponentEntity c = new LayoutComponentEntity();
        c.setId(id);
        c.setPid(pid);
        c.setType(type);
        c.setConfig(config);
        page.add(c);
        return c;
    }

    public static String configValue(LayoutComponentEntity c, String key) {
        Object v = c.getConfig() == null ? null : c.getConfig().get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static String fieldId(LayoutComponentEntity c) {
        return configValue(c, "fieldId");
    }

    public static List<LayoutComponentEntity> components(FormLayoutVersion version) {
        List<LayoutComponentEntity> all = new ArrayList<>();
        if (version != null && version.getPageLayouts() != null) {
            version.getPageLayouts().stream().filter(p -> p.getComponents() != null).forEach(p -> all.addAll(p.getComponents()));
        }
        return all;
    }

    public static Set<Long> fieldIds(FormLayoutVersion version) {
        return components(version).stream().map(FormLayoutVersionService::fieldId).filter(Objects::nonNull)
                .map(Long::valueOf).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    /** Per field of the layout (all component kinds when no layout is given): the component it shows as. */
    public Map<String, Component> buildComponentMap(FormLayoutVersion layout, SimpleEmployee employee) {
        Map<String, Component> map = new LinkedHashMap<>();
        if (layout == null) {
            for (ComponentType type : ComponentType.values()) {
                Component c = new Component();
                c.setComponentKey(type);
                c.setTitle(type.getDescription());
                map.put(type.name(), c);
            }
            return map;
        }
        for (LayoutComponentEntity e : components(versions().get(layout.getId(), employee))) {
            if (fieldId(e) != null) {
                Component c = new Component();
                c.setComponentKey(ComponentType.valueOfNew(e.getType()));
                c.setFieldId(fieldId(e));
                c.setTitle(configValue(e, "title"));
                c.setRequired(Boolean.parseBoolean(configValue(e, "required")));
                map.put(fieldId(e), c);
            }
        }
        return map;
    }

    /** The JSON config of each component of the version, under its field id (and under its id when not onlyField). */
    public Map<String, String> buildPageLayoutConfigMap(Long layoutId, boolean onlyField, SimpleEmployee employee) {
        FormLayoutVersion version = versions().get(layoutId, employee);
        if (version == null) {
            throw new FormException("布局不存在: " + layoutId);
        }
        Map<String, String> map = new HashMap<>();
        for (LayoutComponentEntity c : components(version)) {
            Map<String, Object> config = new LinkedHashMap<>(c.getConfig() == null ? Map.of() : c.getConfig());
            config.put("type", c.getType());
            if (fieldId(c) != null) {
                map.put(fieldId(c), JSON.toJSONString(config));
            } else if (!onlyField) {
                map.put(c.getId(), JSON.toJSONString(config));
            }
        }
        return map;
    }

    public List<FormLayoutVersion> findHistoryVersions(Long layoutMultiId, LayoutType layoutType, SimpleEmployee employee) {
        List<FormLayoutVersion> list = versionsOf(multipleOf(layoutMultiId, employee), employee).stream()
                .filter(v -> v.getLayoutType() == layoutType).collect(Collectors.toList());
        list.sort(Comparator.comparing(FormLayoutVersion::getVersion).reversed());
        return list;
    }

    /** The current version of the form's default PC layout, for the signed-in employee. */
    public FormLayoutVersion getByFormId(Long formId) {
        SimpleEmployee employee = UserContext.getCurrentUser();
        return current(defaultMultiple(formId, TerminalType.PC, employee, false), employee);
    }

    public FormLayoutVersion getById(Long id, SimpleEmployee employee) {
        return versions().get(id, employee);
    }
}
