// Stand-in for the form engine's core service (form layouts and form data for filling in).
package com.zalmevel.common.form.core;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.core.dto.FormViewDto;
import com.zalmevel.common.form.core.dto.UniqueDataDto;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataMultiLangSet;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.RelateFuncService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.dto.data.FormDataMultiLangSetDto;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.ExecuteParam;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.form.param.FormDataPageSearchParam;
import com.zalmevel.common.form.param.FormDataParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.form.param.ValidateDataParam;
import com.zalmevel.common.form.setting.validate.po.ValidationResult;
import com.zalmevel.common.form.setting.validate.service.FormDataValidateService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormCoreService {

    @Autowired
    private FreeFormService freeFormService;

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private RelateFuncService relateFuncService;

    @Autowired
    private FormDataValidateService formDataValidateService;

    @Autowired
    private RecordStores stores;

    public WeaResult<FormViewDto> getFormLayout(FormParam params, SimpleEmployee employee) {
        Form form = stores.of(Form.class).get(params.getFormId(), employee);
        return form == null ? WeaResult.fail("form not found", true) : WeaResult.success(view(form, params, null, employee));
    }

    /** The form with the layout that layoutMultiId names (the form's current layout when it names none). */
    public WeaResult<FormViewDto> getSubLayout(FormParam params, SimpleEmployee employee) {
        return getFormLayout(params, employee);
    }

    /** One page of a subform's rows of a record: each row is its data index with its details. */
    public WeaResult<Page> getSubFormDataByPage(FormDataPageSearchParam params, SimpleEmployee employee) {
        FormData data = formDataService.load(params.getDataId(), employee);
        if (data == null) {
            return WeaResult.fail("form data not found", true);
        }
        Map<Long, List<FormDataDetail>> rows = data.getDataDetails().stream()
                .filter(d -> d.getSubForm() != null && d.getSubForm().getId().equals(params.getSubFormId()))
                .collect(Collectors.groupingBy(FormDataDetail::getDataIndex, LinkedHashMap::new, Collectors.toList()));
        List<Map<String, Object>> list = new ArrayList<>();
        rows.forEach((index, details) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dataIndex", index);
            row.put("dataDetails", details);
            list.add(row);
        });
        return WeaResult.success(RecordStore.page(list, params.getPageNo() == null ? 1 : params.getPageNo(),
                params.getPageSize() == null ? 10 : params.getPageSize()));
    }

    public WeaResult<FormViewDto> getFormDataAndLayout(FormParam params, SimpleEmployee employee) {
        FormData data = formDataService.load(params.getDataId(), employee);
        if (data == null) {
            return WeaResult.fail("form data not found", true);
        }
        params.setFormId(data.getForm().getId());
        data.setUpdateTimeStamp(String.valueOf(data.getUpdateTime().getTime()));
        return WeaResult.success(view(data.getForm(), params, data, employee));
    }

    /** The record's data shown in the layout that layoutMultiId names. */
    public WeaResult<FormViewDto> getOtherLayoutAndData(FormParam params, SimpleEmployee employee) {
        return getFormDataAndLayout(params, employee);
    }

    private FormViewDto view(Form form, FormParam params, FormData data, SimpleEmployee employee) {
        FormViewDto dto = new FormViewDto();
        dto.setForm(form);
        dto.setTenantKey(form.getTenantKey());
        dto.setFormData(data);
        params.setFormId(form.getId());
        FormLayoutVersion layout = freeFormService.getFormLayoutByParams(params, employee);
        dto.setFormLayout(layout);
        if (layout != null) {
            dto.setRelateConfig(relateFuncService.getRelateConfigByLayout(layout.getId(), params.getModule(), employee));
        }
        return dto;
    }

    /** Saves the whole record (subform rows not sent are removed) after the fields' rules pass. */
    public WeaResult<FormData> saveFormData(FormDataParam params, SimpleEmployee employee) {
        FormData data = params.getFormData();
        boolean known = data.getId() != null && formDataService.dataRow(data.getId(), employee) != null;
        if (!known && (data.getForm() == null || stores.of(Form.class).get(data.getForm().getId(), employee) == null)) {
            return WeaResult.fail("form not found", true);
        }
        ValidationResult validation = formDataValidateService.validate(data, employee);
        if (!validation.getPassed()) {
            return WeaResult.fail(String.join("; ", validation.getErrors().values()), true);
        }
        return WeaResult.success(formDataService.save(data, true, employee));
    }

    /** Saves the given fields of a stored record. */
    public WeaResult<FormData> saveFieldData(FormDataParam params, SimpleEmployee employee) {
        if (formDataService.dataRow(params.getFormData().getId(), employee) == null) {
            return WeaResult.fail("form data not found", true);
        }
        return WeaResult.success(freeFormService.saveFieldData(params, employee));
    }

    /** The values of all linkage functions of the data's layout, computed from the data sent. */
    public WeaResult<List<FormDataDetail>> execute(ExecuteParam executeParam, SimpleEmployee employee) {
        FormData data = executeParam.getFormData();
        if (data.getFormLayout() == null || data.getFormLayout().getId() == null) {
            return WeaResult.fail("form layout id is missing", true);
        }
        List<Long> targets = relateFuncService.getRelateConfigByLayout(data.getFormLayout().getId(), data.getModule(), employee)
                .getRelateFuncs().stream().map(f -> Long.valueOf(f.getFieldId().trim())).collect(Collectors.toList());
        return WeaResult.success(relateFuncService.getRelateDetails(data, targets, null, false, false, employee));
    }

    /** Conflict when another stored record already holds the detail's value in the same field. */
    public WeaResult<UniqueDataDto> checkUnique(FormCompParam param, SimpleEmployee employee) {
        FormDataDetail detail = param.getDataDetail();
        Long own = detail.getFormData() == null ? null : detail.getFormData().getId();
        UniqueDataDto dto = new UniqueDataDto();
        formDataService.fieldValues(detail.getFormField().getId(), false, employee).stream()
                .filter(r -> detail.getContent().equals(r.get("value")) && !Objects.equals(own, r.get("form_data_id")))
                .findFirst().ifPresent(r -> {
                    dto.setUnique(false);
                    dto.setOperator(formDataService.load((Long) r.get("form_data_id"), employee).getOperator());
                });
        return dto.isUnique() ? WeaResult.success(dto)
                : WeaResult.fail(WeaResultCodeEnum.CONFLICT.getCode(), WeaResultCodeEnum.CONFLICT.getMsg(), dto, true);
    }

    public WeaResult<ValidationResult> validateData(ValidateDataParam param, SimpleEmployee employee) {
        if (param.getFormData() == null || (param.getFormData().getId() == null && param.getFormData().getForm() == null)) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        return WeaResult.success(formDataValidateService.validate(param.getFormData(), employee));
    }

    public WeaResult<FormDataMultiLangSetDto> getFormDataMultiLangSet(FormDataMultiLangSet set, SimpleEmployee employee) {
        FormDataMultiLangSetDto dto = new FormDataMultiLangSetDto();
        dto.setModule(set.getModule());
        dto.setDataId(set.getDataId());
        dto.setFieldId(set.getFieldId());
        dto.setLangSets(langSets(set.getDataId(), set.getFieldId(), employee));
        return WeaResult.success(dto);
    }

    /** Replaces the language values of one field of one record by those sent. */
    public WeaResult<FormDataMultiLangSetDto> saveFormDataMultiLangSet(FormDataMultiLangSetDto dto, SimpleEmployee employee) {
        if (dto.getDataId() == null || dto.getFieldId() == null) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), WeaResultCodeEnum.BAD_REQUEST.getMsg(), true);
        }
        RecordStore<FormDataMultiLangSet> store = stores.of(FormDataMultiLangSet.class);
        langSets(dto.getDataId(), dto.getFieldId(), employee).forEach(s -> store.remove(s.getId(), employee));
        for (FormDataMultiLangSet set : dto.getLangSets() == null ? new ArrayList<FormDataMultiLangSet>() : dto.getLangSets()) {
            set.setId(null);
            set.setModule(dto.getModule());
            set.setDataId(dto.getDataId());
            set.setFieldId(dto.getFieldId());
            store.save(set, employee);
        }
        dto.setLangSets(langSets(dto.getDataId(), dto.getFieldId(), employee));
        return WeaResult.success(dto);
    }

    private List<FormDataMultiLangSet> langSets(Long dataId, Long fieldId, SimpleEmployee employee) {
        return stores.of(FormDataMultiLangSet.class).list(employee, s -> Objects.equals(s.getDataId(), dataId)
                && (fieldId == null || Objects.equals(s.getFieldId(), fieldId)));
    }
}
