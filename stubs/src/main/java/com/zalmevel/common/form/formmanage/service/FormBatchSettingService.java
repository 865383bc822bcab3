// Stand-in for the form engine's batch setting service: one base setting or attachment config applied to many forms.
package com.zalmevel.common.form.formmanage.service;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.formmanage.FormBatchSettingConfigDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.param.form.setting.FormBatchBaseSettingParam;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.common.form.setting.attachment.param.FormAttachmentParam;
import com.zalmevel.common.form.setting.attachment.po.FormAttachmentConfig;
import com.zalmevel.common.form.setting.attachment.service.FormAttachmentConfigService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormBatchSettingService {

    @Resource
    private FormService formService;

    @Resource
    private FormManageService formManageService;

    @Resource
    private FormAttachmentConfigService formAttachmentConfigService;

    /** The module's live forms, by name keyword and ids when given. */
    public WeaResult<FormBatchSettingConfigDto> listForm(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        FormSearchEntity search = new FormSearchEntity();
        search.setModule(param.getModule());
        search.setFormName(param.getFormName());
        search.setFormIdList(param.getFormIds());
        return WeaResult.success(dto(formService.search(search, employee)));
    }

    public WeaResult<FormBatchSettingConfigDto> batchUpdateFormBaseSetting(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        if (param.getFormBaseSetting() == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(300413, "请填写基础设置"), true);
        }
        WeaResult<List<Form>> forms = chosenForms(param, employee);
        if (!forms.isStatus()) {
            return WeaResult.fail(forms.getMsg(), true);
        }
        forms.getData().forEach(f -> formManageService.saveSetting(param.getFormBaseSetting(), f.getId(), null, employee));
        return WeaResult.success(dto(forms.getData()));
    }

    /** Gives every attachment field of the forms the configuration (its folder rule and the like). */
    public WeaResult<FormBatchSettingConfigDto> batchUpdateFormAttachmentConfig(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        if (param.getAttachmentConfig() == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(300414, "请填写附件设置"), true);
        }
        WeaResult<List<Form>> forms = chosenForms(param, employee);
        if (!forms.isStatus()) {
            return WeaResult.fail(forms.getMsg(), true);
        }
        for (Form form : forms.getData()) {
            FormAttachmentParam fields = new FormAttachmentParam.Builder().formId(form.getId()).build();
            for (FormAttachmentConfig field : formAttachmentConfigService.listConfigDetailByParam(fields, employee)) {
                FormAttachmentConfig config = JSON.parseObject(JSON.toJSONString(param.getAttachmentConfig()), FormAttachmentConfig.class);
                config.setId(field.getId());
                config.setFormId(form.getId());
                config.setFieldId(field.getFieldId());
                config.setFieldName(field.getFieldName());
                config.setConfigs(null);
                formAttachmentConfigService.insertOrUpdateAttachmentForm(config, employee);
            }
        }
        return WeaResult.success(dto(forms.getData()));
    }

    /** The forms named by the ids; fails when none is named or one is not a live form of the caller's tenant. */
    private WeaResult<List<Form>> chosenForms(FormBatchBaseSettingParam param, SimpleEmployee employee) {
        if (param.getFormIds() == null || param.getFormIds().isEmpty()) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(300415, "请选择表单"), true);
        }
        List<Form> forms = formService.batchQueryForms(param.getFormIds(), employee);
        forms.removeIf(FormService::isDeleted);
        if (forms.size() < param.getFormIds().size()) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(15735, "表单不存在"), true);
        }
        return WeaResult.success(forms);
    }

    private static FormBatchSettingConfigDto dto(List<Form> forms) {
        FormBatchSettingConfigDto dto = new FormBatchSettingConfigDto();
        dto.setForms(forms);
        return dto;
    }
}
