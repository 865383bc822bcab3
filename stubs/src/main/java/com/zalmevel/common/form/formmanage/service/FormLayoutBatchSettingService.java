// Stand-in for the form engine's batch layout setting service: one change applied to many layouts of a form.
package com.zalmevel.common.form.formmanage.service;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.formmanage.FormLayoutBatchSettingDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.form.setting.FormLayoutBatchSettingParam;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

/** Batch changes run at once; the results of the latest one per form are kept for listOperateResults. */
@Service
public class FormLayoutBatchSettingService {

    @Resource
    private FormLayoutVersionService layouts;

    private final Map<Long, List<Map<String, Object>>> lastResults = new ConcurrentHashMap<>();

    private List<FormLayoutMultiple> chosen(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        return layouts.multiplesOf(layouts.form(param.getFormId(), employee).getId(), param.getTerminalType(), employee)
                .stream().filter(m -> param.getLayoutIds() == null || param.getLayoutIds().isEmpty()
                        || param.getLayoutIds().contains(m.getId())).collect(Collectors.toList());
    }

    public WeaResult<FormLayoutBatchSettingDto> listFormLayout(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> dto(chosen(param, employee), null));
    }

    private static FormLayoutBatchSettingDto dto(List<FormLayoutMultiple> multiples, List<Map<String, Object>> results) {
        FormLayoutBatchSettingDto dto = new FormLayoutBatchSettingDto();
        dto.setMultiples(multiples);
        dto.setOperateResults(results);
        return dto;
    }

    /** Applies the change (→ number of components changed) to a copy of each chosen layout's current content; a layout with changes gets a new version. */
    private WeaResult<FormLayoutBatchSettingDto> apply(FormLayoutBatchSettingParam param, SimpleEmployee employee,
            BiFunction<FormLayoutVersion, FormLayoutMultiple, Integer> change) {
        return FormLayoutVersionService.run(() -> {
            if (param.getFieldIds() == null || param.getFieldIds().isEmpty()) {
                throw new FormException("请选择字段");
            }
            List<FormLayoutMultiple> multiples = chosen(param, employee);
            List<Map<String, Object>> results = new ArrayList<>();
            for (FormLayoutMultiple m : multiples) {
                FormLayoutVersion v = layouts.synced(layouts.current(m, employee), m, employee);
                int count = change.apply(v, m);
                if (count > 0) {
                    layouts.saveVersion(m, v.getPageLayouts(), employee);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("layoutId", String.valueOf(m.getId()));
                r.put("name", m.getName());
                r.put("changed", count);
                r.put("status", count > 0 ? "success" : "unchanged");
                results.add(r);
            }
            lastResults.put(param.getFormId(), results);
            return dto(multiples, results);
        });
    }

    private static Set<String> ids(FormLayoutBatchSettingParam param) {
        return param.getFieldIds().stream().map(String::valueOf).collect(Collectors.toSet());
    }

    /** Merges param.config into the config of the chosen fields' components. */
    public WeaResult<FormLayoutBatchSettingDto> batchUpdateCompsLayoutConfigAsync(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        return apply(param, employee, (v, m) -> {
            List<LayoutComponentEntity> comps = FormLayoutVersionService.components(v).stream()
                    .filter(c -> ids(param).contains(FormLayoutVersionService.fieldId(c))).collect(Collectors.toList());
            comps.forEach(c -> c.getConfig().putAll(param.getConfig() == null ? Map.of() : param.getConfig()));
            return param.getConfig() == null || param.getConfig().isEmpty() ? 0 : comps.size();
        });
    }

    /** operateType "delete" takes the chosen fields' components out of the layouts, "add" puts missing main-table ones in. */
    public WeaResult<FormLayoutBatchSettingDto> batchOperateCompsAsync(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        if ("delete".equals(param.getOperateType())) {
            return apply(param, employee, (v, m) -> {
                int n = 0;
                for (PageLayoutEntity page : v.getPageLayouts()) {
                    int before = page.getComponents().size();
                    page.getComponents().removeIf(c -> ids(param).contains(FormLayoutVersionService.fieldId(c)));
                    n += before - page.getComponents().size();
                }
                return n;
            });
        }
        if (!"add".equals(param.getOperateType())) {
            return WeaResult.fail("未知操作: " + param.getOperateType(), true);
        }
        return apply(param, employee, (v, m) -> {
            Set<Long> shown = FormLayoutVersionService.fieldIds(v);
            List<FormField> added = layouts.fields(m.getFormId(), employee).stream().filter(f -> f.getSubForm() == null
                    && ids(param).contains(String.valueOf(f.getId())) && !shown.contains(f.getId())).collect(Collectors.toList());
            added.forEach(f -> FormLayoutVersionService.fieldComponent(f, null, v.getPageLayouts().get(0).getComponents(), m.getLayoutType()));
            return added.size();
        });
    }

    public WeaResult<FormLayoutBatchSettingDto> listOperateResults(FormLayoutBatchSettingParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> dto(null,
                lastResults.getOrDefault(layouts.form(param.getFormId(), employee).getId(), List.of())));
    }
}
