// Stand-in for the form-engine library service FdBrowserDataService (looks up the shown data of browser field values).
package com.zalmevel.common.form.browser;

import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.browser.service.api.FormBrowserApiService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Answers through FormBrowserApiService for the browser (employee) fields. */
@Service
public class FdBrowserDataService {

    @Autowired
    private FormBrowserApiService formBrowserApiService;
    @Autowired
    private RecordStores stores;

    /** The entries of the ids that a browser (employee) field holds; none for other fields. */
    private List<FormBrowserEntityDto> lookUp(Long fieldId, List<String> ids, SimpleEmployee employee) {
        FormField field = stores.of(FormField.class).get(fieldId, employee);
        return "employee".equals(formBrowserApiService.typeOf(field, employee))
                ? formBrowserApiService.resolve("employee", fieldId, null, ids, null, employee) : List.of();
    }

    /** Gives each browser field's detail the chosen entries (ids from its options, else its content) and their names as content. */
    public void buildBrowserDataToDetail(FdBrowserDto browserDto, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        for (FormDataDetail detail : dataDetails) {
            String value = detail.getDataOptions() != null && !detail.getDataOptions().isEmpty()
                    ? detail.getDataOptions().stream().map(FormDataOption::getOptionId).collect(Collectors.joining(","))
                    : detail.getDataText() != null ? detail.getDataText().getContent() : detail.getContent();
            List<FormBrowserEntityDto> entries = detail.getFormField() == null || StringUtils.isEmpty(value) ? List.of()
                    : lookUp(detail.getFormField().getId(), Arrays.asList(value.split(",")), employee);
            if (!entries.isEmpty()) {
                detail.setDataOptions(entries.stream().map(e -> {
                    FormDataOption option = new FormDataOption();
                    option.setOptionId(e.getId());
                    option.setContent(e.getContent());
                    return option;
                }).collect(Collectors.toList()));
                detail.setContent(entries.stream().map(FormBrowserEntityDto::getContent).collect(Collectors.joining(",")));
            }
        }
    }

    /** Per form id and field id, the entries of the data ids the browser fields hold (fields with none are left out). */
    public Map<String, Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByDataMap(FdBrowserDto browserDto,
            Map<String, List<FdBrowserDataDto>> dataMap, SimpleEmployee employee) {
        Map<String, Map<String, List<FormBrowserEntityDto>>> result = new LinkedHashMap<>();
        dataMap.forEach((formId, fields) -> {
            Map<String, List<FormBrowserEntityDto>> byField = result.computeIfAbsent(formId, k -> new LinkedHashMap<>());
            for (FdBrowserDataDto f : fields) {
                List<FormBrowserEntityDto> entries = lookUp(NumberUtils.createLong(f.getFieldId()), f.getBrowserDataIds(), employee);
                if (!entries.isEmpty()) {
                    byField.put(f.getFieldId(), entries);
                }
            }
        });
        return result;
    }
}
