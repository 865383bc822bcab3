// Stand-in for the form engine's conversion of old-engine forms to the new engine (Form.newForm) and back.
package com.zalmevel.common.form.formmanage.convert;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.convert.FormConvertDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.param.form.convert.FormConvertParam;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormConvertService {

    @Resource
    private RecordStores stores;

    /** Whether the form is on the new engine and whether it can be converted (a live old one). */
    public WeaResult<FormConvertDto> check(FormConvertParam param, SimpleEmployee employee) {
        Form form = stores.of(Form.class).get(param.getFormId(), employee);
        return form == null ? WeaResult.fail(SystemEnv.getHtmlLabelName(15735, "表单不存在"), true) : WeaResult.success(dto(form));
    }

    public WeaResult<FormConvertDto> convert(FormConvertParam param, SimpleEmployee employee) {
        return turn(param, employee, true);
    }

    public WeaResult<FormConvertDto> reset(FormConvertParam param, SimpleEmployee employee) {
        return turn(param, employee, false);
    }

    private WeaResult<FormConvertDto> turn(FormConvertParam param, SimpleEmployee employee, boolean toNew) {
        Form form = stores.of(Form.class).get(param.getFormId(), employee);
        if (form == null || FormService.isDeleted(form)) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(15735, "表单不存在"), true);
        }
        if (toNew == !Boolean.FALSE.equals(form.getNewForm())) {
            return WeaResult.fail(toNew ? SystemEnv.getHtmlLabelName(300416, "表单已是新版表单")
                    : SystemEnv.getHtmlLabelName(300417, "表单已是旧版表单"), true);
        }
        form.setNewForm(toNew);
        form.setUpdateTime(new Date());
        stores.of(Form.class).save(form, employee);
        return WeaResult.success(dto(form));
    }

    private static FormConvertDto dto(Form form) {
        FormConvertDto dto = new FormConvertDto();
        dto.setFormId(form.getId());
        dto.setFormName(form.getName());
        dto.setNewForm(!Boolean.FALSE.equals(form.getNewForm()));
        dto.setConvertible(!dto.getNewForm() && !FormService.isDeleted(form));
        return dto;
    }
}
