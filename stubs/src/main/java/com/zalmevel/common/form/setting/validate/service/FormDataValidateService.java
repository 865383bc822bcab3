// Stand-in for the form engine's form data validation service FormDataValidateService.
package com.zalmevel.common.form.setting.validate.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.setting.validate.po.ValidationResult;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormDataValidateService {

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private RecordStores stores;

    /** Fails (code ERROR) when the stored record was updated after the version (update time stamp) the client read. */
    public WeaResult<ValidationResult> checkDataDetailVersions(FormData formData, SimpleEmployee employee) {
        ValidationResult result = new ValidationResult();
        Map<String, Object> row = formData.getId() == null ? null : formDataService.dataRow(formData.getId(), employee);
        java.util.Date stored = row == null ? null : (java.util.Date) row.get("update_time");
        result.setPassed(stored == null || StringUtils.isEmpty(formData.getUpdateTimeStamp())
                || formData.getUpdateTimeStamp().equals(String.valueOf(stored.getTime())));
        if (!result.getPassed()) {
            return WeaResult.fail(WeaResultCodeEnum.ERROR.getCode(), "the data was changed by someone else, reload it", result, true);
        }
        return WeaResult.success(result);
    }

    /**
     * Applies the rules in each field's otherProperties (required, maxLength, regex, unique) to the values the data
     * will hold after the save (stored values overlaid with the given details); errors are keyed by field id.
     */
    public ValidationResult validate(FormData formData, SimpleEmployee employee) {
        Map<Long, String> values = new LinkedHashMap<>();
        FormData stored = formData.getId() == null ? null : formDataService.load(formData.getId(), employee);
        Long formId = stored != null ? stored.getForm().getId() : formData.getForm().getId();
        for (FormData d : new FormData[] {stored, formData}) {
            if (d != null && d.getDataDetails() != null) {
                for (FormDataDetail detail : d.getDataDetails()) {
                    if (detail.getSubForm() == null && detail.getDataIndex() == null) {
                        values.put(detail.getFormField().getId(), FormDataService.value(detail));
                    }
                }
            }
        }
        Map<String, String> errors = new LinkedHashMap<>();
        for (FormField field : stores.of(FormField.class).list(employee, f -> formId.equals(f.getFormId()) && f.getSubForm() == null)) {
            JSONObject rules = StringUtils.startsWith(field.getOtherProperties(), "{") ? JSON.parseObject(field.getOtherProperties()) : new JSONObject();
            String value = values.get(field.getId());
            String name = field.getTitle() == null ? String.valueOf(field.getId()) : field.getTitle();
            if (StringUtils.isEmpty(value)) {
                if (rules.getBooleanValue("required")) {
                    errors.put(String.valueOf(field.getId()), name + " is required");
                }
            } else if (rules.containsKey("maxLength") && value.length() > rules.getIntValue("maxLength")) {
                errors.put(String.valueOf(field.getId()), name + " is longer than " + rules.getIntValue("maxLength"));
            } else if (rules.containsKey("regex") && !value.matches(rules.getString("regex"))) {
                errors.put(String.valueOf(field.getId()), name + " does not match " + rules.getString("regex"));
            } else if (rules.getBooleanValue("unique") && formDataService.fieldValues(field.getId(), false, employee).stream()
                    .anyMatch(r -> value.equals(r.get("value")) && !Objects.equals(r.get("form_data_id"), formData.getId()))) {
                errors.put(String.valueOf(field.getId()), name + " already has the value " + value);
            }
        }
        ValidationResult result = new ValidationResult();
        result.setPassed(errors.isEmpty());
        result.setErrors(errors);
        return result;
    }
}
