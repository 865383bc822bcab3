// Stand-in for the form library's display format configuration service (service).
package com.zalmevel.common.form.relate.format;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDisplayFormatConfigProcessDto;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.form.format.FormDisplayFormatConfigParam;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** One display format configuration per form field. */
@Service
public class FormDisplayFormatConfigProcessService {

    @Autowired
    private RecordStores stores;

    private RecordStore<FormDisplayFormatConfig> configs() {
        return stores.of(FormDisplayFormatConfig.class);
    }

    private static WeaResult<FormDisplayFormatConfigProcessDto> answer(List<FormDisplayFormatConfig> configs, long total) {
        FormDisplayFormatConfigProcessDto dto = new FormDisplayFormatConfigProcessDto();
        dto.setConfigs(configs);
        dto.setTotal(total);
        return WeaResult.success(dto);
    }

    public WeaResult<FormDisplayFormatConfigProcessDto> pageByParam(FormDisplayFormatConfigParam param,
            SimpleEmployee employee, Page<FormDisplayFormatConfig> page) {
        List<FormDisplayFormatConfig> rows = configs().list(employee, c -> param.getFormId() == null || param.getFormId().equals(c.getFormId()));
        return answer(RecordStore.page(rows, page.getPageNo(), page.getPageSize()).getResult(), rows.size());
    }

    /** Stores each configuration (form from the param when it has none), replacing the field's earlier one; the field must be the form's. */
    public WeaResult<FormDisplayFormatConfigProcessDto> batchSave(FormDisplayFormatConfigParam param,
            SimpleEmployee employee) {
        if (param.getConfigs() == null || param.getConfigs().isEmpty()) {
            return WeaResult.fail("no display format configuration to save", true);
        }
        List<FormDisplayFormatConfig> saved = new ArrayList<>();
        for (FormDisplayFormatConfig config : param.getConfigs()) {
            if (config.getFormId() == null) {
                config.setFormId(param.getFormId());
            }
            FormField field = stores.of(FormField.class).get(config.getFieldId(), employee);
            if (field == null || !Objects.equals(field.getFormId(), config.getFormId())) {
                return WeaResult.fail("field " + config.getFieldId() + " is not a field of form " + config.getFormId(), true);
            }
            configs().list(employee, c -> c.getFieldId().equals(config.getFieldId()) && !c.getId().equals(config.getId()))
                    .forEach(c -> configs().remove(c.getId(), employee));
            saved.add(configs().save(config, employee));
        }
        return answer(saved, saved.size());
    }

    public WeaResult<FormDisplayFormatConfigProcessDto> batchDelete(FormDisplayFormatConfigParam param,
            SimpleEmployee employee) {
        if (param.getIds() == null || param.getIds().isEmpty()) {
            return WeaResult.fail("no display format configuration to delete", true);
        }
        List<FormDisplayFormatConfig> removed = new ArrayList<>();
        param.getIds().forEach(id -> {
            FormDisplayFormatConfig config = configs().get(id, employee);
            if (config != null && configs().remove(id, employee)) {
                removed.add(config);
            }
        });
        return answer(removed, removed.size());
    }
}
