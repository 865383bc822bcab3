// Stand-in for the platform's business data service BusinessService: a form's fields and data records as business
// fields and data; a field whose otherProperties hold {"relateFormId": .., "relateFieldId": ..} relates to another form.
package com.zalmevel.common.form.biz;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.excel.model.SearchRelateEntity;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessService {

    @Autowired
    private RecordStores stores;

    @Autowired
    private FormDataService formDataService;

    public List<BusinessField> listBusinessField(BusinessFieldParam param) {
        return fields(param.getFormId(), param.getTenantKey());
    }

    /** The fields with, after each relating field, the fields of the form it relates to. */
    public List<BusinessField> listAllRelateField(List<BusinessField> businessFields, BusinessFieldParam param,
            SimpleEmployee employee) {
        List<BusinessField> all = new ArrayList<>();
        for (BusinessField field : businessFields) {
            all.add(field);
            JSONObject relate = relate(formDataService.field(field.getId()));
            if (relate != null && relate.getLong("relateFormId") != null) {
                all.addAll(fields(relate.getLong("relateFormId"), employee.getTenantKey()));
            }
        }
        return all;
    }

    public BusinessData getBusinessData(BusinessDataParam param) {
        FormData data = formDataService.load(param.getDataId(), tenant(param.getTenantKey()));
        return data == null ? null : data(data);
    }

    /** The records named by dataIds, else every live record of formId. */
    public List<BusinessData> listBusinessDatas(BusinessDataParam param) {
        List<Long> ids = param.getDataIds() != null ? param.getDataIds() : formDataService.dataIds(param.getFormId(), tenant(param.getTenantKey()));
        return ids.stream().map(id -> formDataService.load(id, tenant(param.getTenantKey()))).filter(Objects::nonNull)
                .map(BusinessService::data).collect(Collectors.toList());
    }

    /** For each content, the live record of the related form whose related field holds it. */
    public Map<String, RelateData> getRelateDataInfo(SearchRelateEntity entity, SimpleEmployee employee) {
        JSONObject relate = relate(formDataService.field(entity.getFieldId()));
        if (relate == null || relate.getLong("relateFieldId") == null) {
            throw new IllegalArgumentException("field " + entity.getFieldId() + " relates to no form field");
        }
        Map<String, RelateData> result = new LinkedHashMap<>();
        for (Map<String, Object> row : formDataService.fieldValues(relate.getLong("relateFieldId"), false, employee)) {
            if (entity.getContents().contains(row.get("value")) && !result.containsKey(row.get("value"))) {
                RelateData data = new RelateData();
                data.setRelateId(String.valueOf(row.get("form_data_id")));
                result.put((String) row.get("value"), data);
            }
        }
        return result;
    }

    private List<BusinessField> fields(Long formId, String tenantKey) {
        return stores.of(FormField.class).list(tenant(tenantKey), f -> Objects.equals(f.getFormId(), formId) && FormFieldService.live(f))
                .stream().map(f -> {
            BusinessField field = new BusinessField();
            field.setId(f.getId());
            field.setFormId(formId);
            field.setName(f.getTitle());
            field.setDataKey(f.getDataKey());
            field.setComponentKey(f.getComponentKey());
            return field;
        }).collect(Collectors.toList());
    }

    private static JSONObject relate(FormField field) {
        return StringUtils.startsWith(field.getOtherProperties(), "{") ? JSON.parseObject(field.getOtherProperties()) : null;
    }

    private static SimpleEmployee tenant(String tenantKey) {
        return new SimpleEmployee(tenantKey);
    }

    /** The record's main values keyed by field data key (field id when it has none). */
    private static BusinessData data(FormData data) {
        BusinessData business = new BusinessData();
        business.setId(data.getId());
        business.setFormId(data.getForm().getId());
        Map<String, Object> values = new LinkedHashMap<>();
        data.getDataDetails().stream().filter(d -> d.getSubForm() == null).forEach(d -> values.put(
                d.getFormField().getDataKey() != null ? d.getFormField().getDataKey() : String.valueOf(d.getFormField().getId()),
                d.getContent()));
        business.setValues(values);
        return business;
    }
}
