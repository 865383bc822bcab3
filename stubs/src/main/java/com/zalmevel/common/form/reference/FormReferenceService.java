// Stand-in for the form library's field reference service (service).
package com.zalmevel.common.form.reference;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Objects;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Where the fields of a form are used: the layouts that show them and the fields whose properties name them. */
@Service
public class FormReferenceService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    private FormFieldService formFieldService;

    /** Recomputes the stored references of the form's fields (of one field when fieldId is given). */
    public void synchronizeFormReference(FormReferenceSearchEntity param, SimpleEmployee employee) {
        Long formId = param.getFormId();
        if (formId == null || recordStores.of(Form.class).get(formId, employee) == null) {
            throw new FormException("form " + formId + " not found");
        }
        RecordStore<FormReferenceDto> store = recordStores.of(FormReferenceDto.class);
        store.list(employee, r -> formId.equals(r.getFormId()) && (param.getFieldId() == null || param.getFieldId().equals(r.getFieldId())))
                .forEach(r -> store.remove(r.getId(), employee));
        List<FormField> fields = formFieldService.findFieldByFormId(formId, employee);
        List<FormLayoutVersion> layouts = recordStores.of(FormLayoutVersion.class).list(employee,
                v -> v.getForm() != null && formId.equals(v.getForm().getId()) && v.getPageLayouts() != null);
        for (FormField field : fields) {
            if (param.getFieldId() != null && !param.getFieldId().equals(field.getId())) {
                continue;
            }
            String id = String.valueOf(field.getId());
            for (FormLayoutVersion layout : layouts) {
                boolean shown = layout.getPageLayouts().stream().filter(p -> p.getComponents() != null)
                        .flatMap(p -> p.getComponents().stream())
                        .anyMatch(c -> c.getConfig() != null && id.equals(Objects.toString(c.getConfig().get("fieldId"), null)));
                if (shown) {
                    store.save(reference(field, "layout", layout.getId(), layout.getName()), employee);
                }
            }
            for (FormField other : fields) {
                if (other != field && other.getOtherProperties() != null && other.getOtherProperties().contains(id)) {
                    store.save(reference(field, "field", other.getId(), other.getTitle()), employee);
                }
            }
        }
    }

    private static FormReferenceDto reference(FormField field, String type, Long refId, String refName) {
        FormReferenceDto dto = new FormReferenceDto();
        dto.setFormId(field.getFormId());
        dto.setFieldId(field.getId());
        dto.setReferenceType(type);
        dto.setReferenceId(refId);
        dto.setReferenceName(refName);
        return dto;
    }

    public IPage<FormReferenceDto> getFormReferenceDtoList(FormReferenceSearchEntity param, SimpleEmployee employee) {
        List<FormReferenceDto> rows = recordStores.of(FormReferenceDto.class).list(employee,
                r -> (param.getFormId() == null || param.getFormId().equals(r.getFormId()))
                        && (param.getFieldId() == null || param.getFieldId().equals(r.getFieldId())));
        long pageNo = param.getPageNo() == null ? 1 : Math.max(1, param.getPageNo());
        long size = param.getPageSize() == null || param.getPageSize() <= 0 ? 10 : param.getPageSize();
        return RecordStore.fill(new Page<FormReferenceDto>(pageNo, size), rows);
    }

    public WeaResult<IPage<FormReferenceDto>> synchronize(FormReferenceSearchEntity param, SimpleEmployee employee) {
        synchronizeFormReference(param, employee);
        return WeaResult.success(getFormReferenceDtoList(param, employee));
    }
}
