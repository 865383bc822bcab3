// Stand-in for the form-engine library service FormBrowserApiService (browser and option data for remote callers).
package com.zalmevel.common.form.browser.service.api;

import com.zalmevel.common.form.browser.data.FormBrowserDataDto;
import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.browser.data.FormOptionDataDto;
import com.zalmevel.common.form.browser.data.FormOptionDto;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.datasource.FormDataTemplateRel;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Browser data is looked up by type: "employee" (the employee directory, same tenant), "form" (stored forms),
 * "option" (a field's options) and "template" (a data-source template's options). Each entry's id is the value a
 * field stores (employee / form id, option value key) and its content the shown name.
 */
@Service
public class FormBrowserApiService {

    public static final Set<String> OPTION_FIELDS = Set.of("Select", "SelectMultiple", "RadioBox", "CheckBox", "ComboSelect", "Cascader");
    private static final Set<String> EMPLOYEE_FIELDS = Set.of("Employee", "EmployeeScope", "EmployeeOrganization");

    @Autowired
    private RecordStores stores;
    @Autowired
    private HrmCommonUtil hrmCommonUtil;
    @Autowired
    private FormOptionDataService formOptionDataService;
    @Autowired
    private FieldOptionService fieldOptionService;

    /** The browser type of a field: employee, template (a field linked to a template, and DataSource), option, or null. */
    public String typeOf(FormField field, SimpleEmployee employee) {
        if (field == null) {
            return null;
        }
        if (EMPLOYEE_FIELDS.contains(field.getComponentKey())) {
            return "employee";
        }
        boolean template = templateOf(field.getId(), employee) != null;
        return template || "DataSource".equals(field.getComponentKey()) ? "template" : OPTION_FIELDS.contains(field.getComponentKey()) ? "option" : null;
    }

    public Long templateOf(Long fieldId, SimpleEmployee employee) {
        return stores.of(FormDataTemplateRel.class).list(employee, r -> Objects.equals(fieldId, r.getFieldId())).stream()
                .map(FormDataTemplateRel::getTemplateId).findFirst().orElse(null);
    }

    /** The entries of the type whose id is among ids (all when ids is null) and whose name holds the keyword. */
    public List<FormBrowserEntityDto> resolve(String type, Long fieldId, Long templateId, List<String> ids, String keyword,
            SimpleEmployee employee) {
        List<FormBrowserEntityDto> found = new ArrayList<>();
        if ("employee".equals(type) && ids != null) {
            ids.stream().filter(StringUtils::isNumeric).map(id -> hrmCommonUtil.getSimpleEmployee(Long.valueOf(id)))
                    .filter(e -> e != null && (employee == null || Objects.equals(e.getTenantKey(), employee.getTenantKey())))
                    .forEach(e -> found.add(entry(String.valueOf(e.getId()), e.getName(), e)));
        } else if ("form".equals(type)) {
            stores.of(Form.class).list(employee, f -> ids == null || ids.contains(String.valueOf(f.getId())))
                    .forEach(f -> found.add(entry(String.valueOf(f.getId()), f.getName(), f)));
        } else if ("option".equals(type) && fieldId != null) {
            for (FieldOption o : fieldOptionService.getByFieldId(fieldId, employee)) {
                String id = StringUtils.defaultIfEmpty(o.getValueKey(), String.valueOf(o.getId()));
                if (ids == null || ids.contains(id) || ids.contains(String.valueOf(o.getId()))) {
                    found.add(entry(id, o.getName(), o));
                }
            }
        } else if ("template".equals(type)) {
            for (FormdataTemplateDetails d : FormOptionDataService.restrict(formOptionDataService.list(
                    templateId != null ? templateId : templateOf(fieldId, employee), false, employee), ids)) {
                found.add(entry(d.getValueKey(), d.getName(), d));
            }
        }
        return found.stream().filter(e -> StringUtils.isEmpty(keyword) || StringUtils.contains(e.getContent(), keyword))
                .collect(Collectors.toList());
    }

    private static FormBrowserEntityDto entry(String id, String content, Object data) {
        FormBrowserEntityDto dto = new FormBrowserEntityDto();
        dto.setId(id);
        dto.setContent(content);
        dto.setData(data);
        return dto;
    }

    /** By the request's browser type, else by the type of its field. */
    public List<FormBrowserEntityDto> listBrowserDataByDto(FormBrowserDataDto dataParam, SimpleEmployee employee) {
        String type = dataParam.getBrowserType() != null ? dataParam.getBrowserType()
                : typeOf(stores.of(FormField.class).get(dataParam.getFieldId(), employee), employee);
        return resolve(type, dataParam.getFieldId(), dataParam.getTemplateId(), dataParam.getIds(), dataParam.getKeyword(), employee);
    }

    /** The options of the template (when given) or of the field; an option's parent is the parent's value key. */
    public List<FormOptionDto> listOptionData(FormOptionDataDto dataParam, SimpleEmployee employee) {
        List<FormBrowserEntityDto> entries = resolve(dataParam.getTemplateId() != null ? "template" : "option", dataParam.getFieldId(),
                dataParam.getTemplateId(), dataParam.getValueKeys(), dataParam.getKeyword(), employee);
        return entries.stream().map(e -> {
            FormOptionDto dto = new FormOptionDto();
            dto.setId(e.getId());
            dto.setName(e.getContent());
            if (e.getData() instanceof FormdataTemplateDetails) {
                FormdataTemplateDetails parent = formOptionDataService.details().get(((FormdataTemplateDetails) e.getData()).getParentId());
                dto.setParentId(parent == null ? null : parent.getValueKey());
            }
            return dto;
        }).collect(Collectors.toList());
    }

    /** Each request's entries under its field id (or its browser type when it names no field). */
    public Map<String, List<FormBrowserEntityDto>> queryBrowserDataByList(List<FormBrowserDataDto> dataParamList,
            SimpleEmployee employee) {
        Map<String, List<FormBrowserEntityDto>> map = new LinkedHashMap<>();
        dataParamList.forEach(p -> map.put(String.valueOf(p.getFieldId() != null ? p.getFieldId() : p.getBrowserType()),
                listBrowserDataByDto(p, employee)));
        return map;
    }
}
