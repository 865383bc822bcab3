// Stand-in for the form-engine library service FdBrowserDataService (looks up the shown data of browser field values).
package com.zalmevel.common.form.browser;

import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.browser.service.api.FormBrowserApiService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Answers through FormBrowserApiService by the browser type of each field (employee, option, template). */
@Service
public class FdBrowserDataService {

    @Autowired
    private FormBrowserApiService formBrowserApiService;
    @Autowired
    private RecordStores stores;

    private List<FormBrowserEntityDto> lookUp(Long fieldId, List<String> ids, SimpleEmployee employee) {
        FormField field = stores.of(FormField.class).get(fieldId, employee);
        return formBrowserApiService.resolve(formBrowserApiService.typeOf(field, employee), fieldId, null, ids, null, employee);
    }

    /** Fills the shown content of each chosen value of the browser fields in the details. */
    public void buildBrowserDataToDetail(FdBrowserDto browserDto, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        for (FormDataDetail detail : dataDetails) {
            if (detail.getFormField() == null || detail.getDataOptions() == null || detail.getDataOptions().isEmpty()) {
                continue;
            }
            List<String> ids = detail.getDataOptions().stream().map(FormDataOption::getOptionId).collect(Collectors.toList());
            Map<String, String> names = lookUp(detail.getFormField().getId(), ids, employee).stream()
                    .collect(Collectors.toMap(FormBrowserEntityDto::getId, FormBrowserEntityDto::getContent, (a, b) -> a));
            detail.getDataOptions().stream().filter(o -> names.containsKey(o.getOptionId())).forEach(o -> o.setContent(names.get(o.getOptionId())));
        }
    }

    /** Per form id and field id, the entries of the data ids the fields hold. */
    public Map<String, Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByDataMap(FdBrowserDto browserDto,
            Map<String, List<FdBrowserDataDto>> dataMap, SimpleEmployee employee) {
        Map<String, Map<String, List<FormBrowserEntityDto>>> result = new LinkedHashMap<>();
        dataMap.forEach((formId, fields) -> {
            Map<String, List<FormBrowserEntityDto>> byField = result.computeIfAbsent(formId, k -> new LinkedHashMap<>());
            fields.forEach(f -> byField.put(f.getFieldId(), lookUp(NumberUtils.createLong(f.getFieldId()), f.getBrowserDataIds(), employee)));
        });
        return result;
    }
}
