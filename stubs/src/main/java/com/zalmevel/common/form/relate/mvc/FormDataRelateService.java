// Stand-in for the form library's data relation configuration service: the forms whose data relate to a form's data
// (through a field of the related form), one stored record per relation.
package com.zalmevel.common.form.relate.mvc;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDataRelateAttrDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.FormDataRelateAttrParam;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormDataRelateService {

    @Autowired
    private RecordStores stores;

    private RecordStore<FormDataRelateAttrParam> store() {
        return stores.of(FormDataRelateAttrParam.class);
    }

    public WeaResult<FormDataRelateAttrDto> list(FormDataRelateAttrParam params, SimpleEmployee employee) {
        return WeaResult.success(dto(store().list(employee, r -> r.getModule() == params.getModule()
                && Objects.equals(r.getFormId(), params.getFormId()))));
    }

    public WeaResult<FormDataRelateAttrDto> save(FormDataRelateAttrParam params, SimpleEmployee employee) {
        if (params.getFormId() == null || stores.of(Form.class).get(params.getRelateFormId(), employee) == null) {
            return WeaResult.fail("formId and an existing relateFormId are required", true);
        }
        if (params.getId() != null && store().get(params.getId(), employee) == null) {
            return WeaResult.fail("relation not found: " + params.getId(), true);
        }
        FormDataRelateAttrParam record = JSON.parseObject(JSON.toJSONString(params), FormDataRelateAttrParam.class);
        record.setIds(null);
        return WeaResult.success(dto(Collections.singletonList(store().save(record, employee))));
    }

    public WeaResult<FormDataRelateAttrDto> delete(FormDataRelateAttrParam params, SimpleEmployee employee) {
        FormDataRelateAttrParam record = store().get(params.getId(), employee);
        if (record == null) {
            return WeaResult.fail("relation not found: " + params.getId(), true);
        }
        store().remove(record.getId(), employee);
        return WeaResult.success(dto(Collections.singletonList(record)));
    }

    public WeaResult<FormDataRelateAttrDto> batchDelete(FormDataRelateAttrParam params, SimpleEmployee employee) {
        List<FormDataRelateAttrParam> removed = new ArrayList<>();
        for (Long id : params.getIds() == null ? new ArrayList<Long>() : params.getIds()) {
            FormDataRelateAttrParam record = store().get(id, employee);
            if (record != null) {
                store().remove(id, employee);
                removed.add(record);
            }
        }
        return WeaResult.success(dto(removed));
    }

    private static FormDataRelateAttrDto dto(List<FormDataRelateAttrParam> relates) {
        FormDataRelateAttrDto dto = new FormDataRelateAttrDto();
        dto.setRelates(relates);
        dto.setTotal(relates.size());
        return dto;
    }
}
