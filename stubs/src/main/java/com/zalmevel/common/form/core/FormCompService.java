// Stand-in for the form engine's component service (file widget, selected options and times, storage setting).
package com.zalmevel.common.form.core;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormCompService {

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private HrmCommonUtil hrmCommonUtil;

    private final List<String> storageSettings;

    public FormCompService() {
        this("share", "physical");
    }

    protected FormCompService(String... storageSettings) {
        this.storageSettings = List.of(storageSettings);
    }

    /** The record (dataDetail.formData.id) with only the details of the file field fieldId. */
    public WeaResult<FormData> getFileWidgetData(FormCompParam param, SimpleEmployee employee) {
        FormData data = param.getDataDetail() == null || param.getDataDetail().getFormData() == null ? null
                : formDataService.load(param.getDataDetail().getFormData().getId(), employee);
        if (data == null || param.getFieldId() == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        data.setDataDetails(data.getDataDetails().stream().filter(d -> param.getFieldId().equals(d.getFormField().getId()))
                .collect(Collectors.toList()));
        return WeaResult.success(data);
    }

    public WeaResult<Integer> getSelectedTimesByOptionIdAndFieldIds(FormCompParam param, SimpleEmployee employee) {
        return WeaResult.success(counts(param.getFieldIds(), employee).getOrDefault(param.getOptionId(), 0));
    }

    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldIds(FormCompParam param, SimpleEmployee employee) {
        return WeaResult.success(rows(counts(param.getFieldIds(), employee), "optionId", employee, false));
    }

    /** How often each employee was chosen in the fields (values that name no employee are left out). */
    public WeaResult<List<Map<String, Object>>> getSelectedEmployeesByFieldIds(FormCompParam param, SimpleEmployee employee) {
        return WeaResult.success(rows(counts(param.getFieldIds(), employee), "employeeId", employee, true));
    }

    public WeaResult<Integer> getSelectedTimesByOptionId(FormCompParam param, SimpleEmployee employee) {
        return WeaResult.success(counts(Collections.singletonList(param.getFieldId()), employee).getOrDefault(param.getOptionId(), 0));
    }

    /** The contents filled in the field so far, most often first. */
    public WeaResult<List<Map<String, Object>>> getSelectedTimesByFieldId(FormCompParam param, SimpleEmployee employee) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        formDataService.fieldValues(param.getFieldId(), false, employee)
                .forEach(r -> counts.merge((String) r.get("value"), 1, Integer::sum));
        List<Map<String, Object>> rows = rows(counts, "content", employee, false);
        rows.sort((a, b) -> (Integer) b.get("times") - (Integer) a.get("times"));
        return WeaResult.success(rows);
    }

    /** The storage modes a form of this service's module can take (a shared table or a physical one), its default first. */
    public WeaResult<List<String>> queryFormStorageSetting(FormCompParam param, SimpleEmployee employee) {
        return WeaResult.success(storageSettings);
    }

    /** How many stored values (rows of live records) of the fields hold each option id. */
    private Map<String, Integer> counts(List<Long> fieldIds, SimpleEmployee employee) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Long fieldId : fieldIds) {
            for (Map<String, Object> r : formDataService.fieldValues(fieldId, false, employee)) {
                for (String option : ((String) r.get("value")).split(",")) {
                    if (!option.trim().isEmpty()) {
                        counts.merge(option.trim(), 1, Integer::sum);
                    }
                }
            }
        }
        return counts;
    }

    private List<Map<String, Object>> rows(Map<String, Integer> counts, String key, SimpleEmployee employee, boolean employees) {
        List<Map<String, Object>> rows = new ArrayList<>();
        counts.forEach((value, times) -> {
            SimpleEmployee chosen = employees && value.matches("\\d+") ? hrmCommonUtil.getSimpleEmployee(Long.valueOf(value)) : null;
            if (employees && (chosen == null || !Objects.equals(chosen.getTenantKey(), employee.getTenantKey()))) {
                return;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(key, value);
            if (chosen != null) {
                row.put("name", chosen.getUsername());
            }
            row.put("times", times);
            rows.add(row);
        });
        return rows;
    }
}
