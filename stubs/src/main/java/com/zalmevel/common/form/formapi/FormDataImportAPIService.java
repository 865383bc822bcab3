// Stand-in for the form library's form data import API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.formdataimport.FormDataImportEntity;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FormDataImportAPIService {

    @Autowired
    private HrmCommonUtil hrmCommonUtil;

    @Value("${stub.hrm.employee-ids:}")
    private List<Long> employeeIds;

    /**
     * Matches the names given for each employee field (Employee, EmployeeScope, EmployeeOrganization) against the
     * employee directory of the caller's tenant: per field id, name to the employee's id. Names that match no one
     * are added to wrongDatas; other kinds of relate fields have no records to match here.
     */
    public Map<String, Map<String, RelateData>> buildRelateDataInfo(FormDataImportEntity entity,
            SimpleEmployee employee, Map<String, Set<String>> relateNameMap,
            Map<String, EditableComponent> componentMap, List<Object> wrongDatas, Map<Long, FormField> formFieldMap,
            ModuleSource module, Map<String, Map<String, RelateData>> relateDataMap) {
        Map<String, Long> byName = new HashMap<>();
        employeeIds.stream().map(hrmCommonUtil::getSimpleEmployee)
                .filter(e -> e != null && Objects.equals(e.getTenantKey(), employee.getTenantKey()))
                .forEach(e -> byName.putIfAbsent(e.getName(), e.getId()));
        relateNameMap.forEach((fieldId, names) -> {
            EditableComponent component = componentMap.get(fieldId);
            if (component == null || !ComponentConfig.isMultiRowsComponent(String.valueOf(component.getComponentKey()))
                    || !String.valueOf(component.getComponentKey()).startsWith("Employee")) {
                return;
            }
            Map<String, RelateData> found = relateDataMap.computeIfAbsent(fieldId, k -> new LinkedHashMap<>());
            for (String name : names) {
                if (byName.containsKey(name)) {
                    RelateData data = new RelateData();
                    data.setRelateId(String.valueOf(byName.get(name)));
                    found.put(name, data);
                } else {
                    wrongDatas.add(name);
                }
            }
        });
        return relateDataMap;
    }
}
