// Stand-in for the form engine's option sub-field filter configuration service.
package com.zalmevel.common.form.fieldmanage.option;

import com.zalmevel.common.form.dto.field.FormFieldDto;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** A configuration lets an option field of the main table (mainFieldId) filter the options of a subform's field. */
@Service
public class FormOptionSubFilterConfigService {

    private static final Set<String> OPTION_COMPONENTS = Set.of("Select", "RadioBox", "CheckBox", "SelectMultiple");

    @Autowired
    private RecordStores stores;
    @Autowired
    private FieldOptionService fieldOptionService;

    private RecordStore<FormOptionSubFilterConfigBusiness> configs() {
        return stores.of(FormOptionSubFilterConfigBusiness.class);
    }

    /** The main table's option fields that the subform may still use: not yet configured for it, except fieldId (being edited). */
    public List<FormFieldDto> listConfigurableByFormAndMainField(Long formId, Long subFormId, Long fieldId, SimpleEmployee employee) {
        Set<Long> used = configs().list(employee, c -> formId.equals(c.getFormId()) && Objects.equals(subFormId, c.getSubFormId()))
                .stream().map(FormOptionSubFilterConfigBusiness::getMainFieldId).collect(Collectors.toSet());
        return stores.of(FormField.class).list(employee, f -> formId.equals(f.getFormId()) && f.getSubForm() == null
                && OPTION_COMPONENTS.contains(f.getComponentKey()) && (!used.contains(f.getId()) || f.getId().equals(fieldId)))
                .stream().map(f -> {
                    FormFieldDto dto = new FormFieldDto();
                    dto.setId(f.getId());
                    dto.setTitle(f.getTitle());
                    dto.setComponentKey(f.getComponentKey());
                    return dto;
                }).collect(Collectors.toList());
    }

    public void deleteByMainField(Long formId, Long mainFieldId, SimpleEmployee employee) {
        configs().list(employee, c -> formId.equals(c.getFormId()) && Objects.equals(mainFieldId, c.getMainFieldId()))
                .forEach(c -> configs().remove(c.getId(), employee));
    }

    public List<FormOptionSubFilterConfigBusiness> listByFormId(Long formId, SimpleEmployee employee) {
        return configs().list(employee, c -> formId.equals(c.getFormId()));
    }

    /** Stores the configuration under the form (replacing the earlier one of the same main field and subform). */
    public void save(Long formId, FormOptionSubFilterConfigBusiness config, SimpleEmployee employee) {
        FormField main = stores.of(FormField.class).get(config.getMainFieldId(), employee);
        if (main == null || !formId.equals(main.getFormId()) || main.getSubForm() != null) {
            throw new FormDataException("field " + config.getMainFieldId() + " is not a main-table field of form " + formId);
        }
        config.setFormId(formId);
        configs().list(employee, c -> formId.equals(c.getFormId()) && main.getId().equals(c.getMainFieldId())
                && Objects.equals(config.getSubFormId(), c.getSubFormId()) && !c.getId().equals(config.getId()))
                .forEach(c -> configs().remove(c.getId(), employee));
        configs().save(config, employee);
    }

    public List<FieldOption> listSubFieldOption(Long fieldId, SimpleEmployee employee) {
        return fieldOptionService.getByFieldId(fieldId, employee);
    }
}
