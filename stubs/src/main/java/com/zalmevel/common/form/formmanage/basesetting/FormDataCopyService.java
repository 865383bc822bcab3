// Stand-in for the form engine's data copy setting service.
package com.zalmevel.common.form.formmanage.basesetting;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.setting.FormDataCopyDetailDto;
import com.zalmevel.common.form.dto.setting.FormDataCopyDto;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** The copy setting of a form (one per form): which of its fields a copied data record takes over. */
@Service
public class FormDataCopyService {

    @Autowired
    private RecordStores stores;

    private RecordStore<FormDataCopyDto> settings() {
        return stores.of(FormDataCopyDto.class);
    }

    private List<FormDataCopyDto> ofForm(Long formId, SimpleEmployee employee) {
        return settings().list(employee, s -> Objects.equals(formId, s.getFormId()));
    }

    /** Stores the setting, replacing the form's earlier one; the form must exist and the fields must be its own. */
    public void saveCopyDataInstall(FormDataCopyDto param, SimpleEmployee employee) {
        if (stores.of(Form.class).get(param.getFormId(), employee) == null) {
            throw new FormDataException("no form " + param.getFormId());
        }
        Set<Long> fieldIds = getCopyDataFieldDetailList(param.getFormId(), employee).stream().map(FormDataCopyDetailDto::getFieldId)
                .collect(Collectors.toSet());
        if (param.getDetailDtoList() != null && param.getDetailDtoList().stream().anyMatch(d -> !fieldIds.contains(d.getFieldId()))) {
            throw new FormDataException("a copy setting names a field that form " + param.getFormId() + " does not have");
        }
        ofForm(param.getFormId(), employee).stream().filter(s -> !s.getId().equals(param.getId())).forEach(s -> settings().remove(s.getId(), employee));
        settings().save(param, employee);
    }

    public FormDataCopyDto getCopyDataInstallDto(FormDataCopyDto param, SimpleEmployee employee) {
        return ofForm(param.getFormId(), employee).stream().findFirst().orElse(null);
    }

    /** Every field of the form, each copied. */
    public List<FormDataCopyDetailDto> getCopyDataFieldDetailList(Long formId, SimpleEmployee employee) {
        return stores.of(FormField.class).list(employee, f -> Objects.equals(formId, f.getFormId())).stream().map(f -> {
            FormDataCopyDetailDto detail = new FormDataCopyDetailDto();
            detail.setFieldId(f.getId());
            detail.setFieldName(f.getTitle());
            detail.setCopy(true);
            return detail;
        }).collect(Collectors.toList());
    }

    /** "1" when the form has a copy setting, else "0". */
    public WeaResult<String> getCopyDataInstallState(FormDataCopyDto param, SimpleEmployee employee) {
        return WeaResult.success(ofForm(param.getFormId(), employee).isEmpty() ? "0" : "1");
    }

    public void deleteCopyDataInstall(FormDataCopyDto param, SimpleEmployee employee) {
        settings().list(employee, s -> s.getId().equals(param.getId()) || Objects.equals(param.getFormId(), s.getFormId()))
                .forEach(s -> settings().remove(s.getId(), employee));
    }
}
