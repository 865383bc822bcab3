// Stand-in for the form library's custom code (ecode) configuration service (service).
package com.zalmevel.common.form.ecode;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.ecode.FormEcodeProcessDto;
import com.zalmevel.common.form.param.form.ecode.FormEcodeParam;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/** Plain stand-in for custom code bound to a form: keeps the bindings it is given and answers from them. */
@Service
public class FormEcodeProcessService {

    private final RecordStore<FormEcodeProcessDto> store;

    public FormEcodeProcessService(RecordStores recordStores) {
        this.store = recordStores.of(FormEcodeProcessDto.class);
    }

    /** Changes the bound custom code (ecodeId, config). */
    public WeaResult<FormEcodeProcessDto> updateEcode(FormEcodeParam param, SimpleEmployee employee) {
        return change(param, employee, (p, r) -> {
            r.setEcodeId(p.getEcodeId());
            r.setConfig(p.getConfig());
        });
    }

    public WeaResult<FormEcodeProcessDto> getEcode(FormEcodeParam param, SimpleEmployee employee) {
        FormEcodeProcessDto record = store.get(param.getId(), employee);
        return record == null ? WeaResult.fail("no custom code " + param.getId(), true) : WeaResult.success(record);
    }

    /** The form's bindings (name containing keyword) by showOrder, one page of them in records with the total. */
    public WeaResult<FormEcodeProcessDto> pageFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        List<FormEcodeProcessDto> all = store.list(employee, r -> (param.getFormId() == null || param.getFormId().equals(r.getFormId()))
                && (StringUtils.isEmpty(param.getKeyword()) || StringUtils.contains(r.getName(), param.getKeyword())));
        all.sort(Comparator.comparing((FormEcodeProcessDto r) -> r.getShowOrder() == null ? Integer.MAX_VALUE : r.getShowOrder())
                .thenComparing(FormEcodeProcessDto::getId));
        Page<FormEcodeProcessDto> slice = RecordStore.page(all,
                param.getPageNo() == null ? 1 : param.getPageNo(), param.getPageSize() == null ? 10 : param.getPageSize());
        FormEcodeProcessDto page = new FormEcodeProcessDto();
        page.setRecords(slice.getResult());
        page.setTotal(slice.getTotalCount());
        return WeaResult.success(page);
    }

    public WeaResult<FormEcodeProcessDto> saveFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        if (param.getFormId() == null || StringUtils.isBlank(param.getName())) {
            return WeaResult.fail("formId and name are required", true);
        }
        FormEcodeProcessDto record = new FormEcodeProcessDto();
        record.setFormId(param.getFormId());
        record.setModule(param.getModule());
        record.setName(param.getName());
        record.setEcodeId(param.getEcodeId());
        record.setConfig(param.getConfig());
        record.setStatus(param.getStatus() == null ? 1 : param.getStatus());
        record.setShowOrder(param.getShowOrder() != null ? param.getShowOrder()
                : store.list(employee, r -> param.getFormId().equals(r.getFormId())).size());
        return WeaResult.success(store.save(record, employee));
    }

    public WeaResult<FormEcodeProcessDto> deleteFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        WeaResult<FormEcodeProcessDto> found = getEcode(param, employee);
        if (found.isStatus()) {
            store.remove(param.getId(), employee);
        }
        return found;
    }

    /** Renames the binding and changes what else the param gives. */
    public WeaResult<FormEcodeProcessDto> editFormEcode(FormEcodeParam param, SimpleEmployee employee) {
        return change(param, employee, (p, r) -> {
            r.setName(StringUtils.defaultIfBlank(p.getName(), r.getName()));
            r.setEcodeId(Objects.toString(p.getEcodeId(), r.getEcodeId()));
            r.setConfig(p.getConfig() != null ? p.getConfig() : r.getConfig());
        });
    }

    public WeaResult<FormEcodeProcessDto> updateFormEcodeStatus(FormEcodeParam param, SimpleEmployee employee) {
        return param.getStatus() == null ? WeaResult.fail("status is required", true)
                : change(param, employee, (p, r) -> r.setStatus(p.getStatus()));
    }

    public WeaResult<FormEcodeProcessDto> updateFormEcodeShowOrder(FormEcodeParam param, SimpleEmployee employee) {
        return param.getShowOrder() == null ? WeaResult.fail("showOrder is required", true)
                : change(param, employee, (p, r) -> r.setShowOrder(p.getShowOrder()));
    }

    private WeaResult<FormEcodeProcessDto> change(FormEcodeParam param, SimpleEmployee employee,
                                                  BiConsumer<FormEcodeParam, FormEcodeProcessDto> change) {
        WeaResult<FormEcodeProcessDto> found = getEcode(param, employee);
        if (found.isStatus()) {
            change.accept(param, found.getData());
            store.save(found.getData(), employee);
        }
        return found;
    }
}
