// Stand-in for the form-engine library service FdBrowserDataService (looks up the shown data of browser field values).
package com.zalmevel.common.form.browser;

import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FdBrowserDataService {

    public void buildBrowserDataToDetail(FdBrowserDto browserDto, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByDataMap(FdBrowserDto browserDto,
            Map<String, List<FdBrowserDataDto>> dataMap, SimpleEmployee employee) {
        // the employee fields' values are looked up in the employee directory of the caller's tenant
        com.zalmevel.common.hrm.util.HrmCommonUtil hrm = com.zalmevel.common.form.context.SpringContext
                .getBean("hrmCommonUtil", com.zalmevel.common.hrm.util.HrmCommonUtil.class);
        com.zalmevel.common.form.store.RecordStores stores = com.zalmevel.common.form.context.SpringContext
                .getBean("recordStores", com.zalmevel.common.form.store.RecordStores.class);
        List<String> employeeKinds = java.util.Arrays.asList("Employee", "EmployeeScope", "EmployeeOrganization",
                "EmployeeShare", "EmployeeAuthShare");
        Map<String, Map<String, List<FormBrowserEntityDto>>> result = new java.util.LinkedHashMap<>();
        dataMap.forEach((formId, dtos) -> {
            Map<String, List<FormBrowserEntityDto>> fields = new java.util.LinkedHashMap<>();
            for (FdBrowserDataDto dto : dtos) {
                com.zalmevel.common.form.metadata.field.FormField field = stores
                        .of(com.zalmevel.common.form.metadata.field.FormField.class)
                        .get(Long.valueOf(dto.getFieldId()), employee);
                List<FormBrowserEntityDto> entries = new java.util.ArrayList<>();
                for (String id : field != null && employeeKinds.contains(field.getComponentKey()) ? dto.getBrowserDataIds()
                        : new java.util.ArrayList<String>()) {
                    SimpleEmployee found = org.apache.commons.lang3.StringUtils.isNumeric(id)
                            ? hrm.getSimpleEmployee(Long.valueOf(id)) : null;
                    if (found != null && java.util.Objects.equals(found.getTenantKey(), employee.getTenantKey())) {
                        FormBrowserEntityDto entry = new FormBrowserEntityDto();
                        entry.setId(id);
                        entry.setContent(found.getName());
                        entry.setData(found);
                        entries.add(entry);
                    }
                }
                if (!entries.isEmpty()) {
                    fields.put(dto.getFieldId(), entries);
                }
            }
            result.put(formId, fields);
        });
        return result;
    }
}
