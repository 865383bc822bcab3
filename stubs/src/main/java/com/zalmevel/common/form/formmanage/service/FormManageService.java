// Stand-in for the form engine's form management service (forms, settings, categories).
package com.zalmevel.common.form.formmanage.service;

import com.zalmevel.common.form.dto.field.simple.FormFieldDisplayDto;
import com.zalmevel.common.form.dto.form.FormConfigDto;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.dto.form.FormTableRecoveryDto;
import com.zalmevel.common.form.formmanage.entity.FormCopyParamEntity;
import com.zalmevel.common.form.formmanage.entity.FormDeleteCheckInfo;
import com.zalmevel.common.form.formsystemconfig.FormSystemConfigParam;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.catagory.FormCategory;
import com.zalmevel.common.form.metadata.setting.BaseSettingPartType;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.common.form.physical.log.FormTableLog;
import com.zalmevel.common.form.searchentity.FormSearchEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormManageService {
    public Page<Form> getManageFormPage(FormSearchEntity entity, SimpleEmployee employee, Page<Form> page) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Form saveManageForm(Form form, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormTableDto getForm(Form form, BaseSettingPartType baseSettingPartType, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormConfigDto getFormConfigDto(String module, FormConfigDto formConfig, FormSystemConfigParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Form copyManageForm(FormCopyParamEntity entity) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteManageForm(List<Long> ids, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public String updateManageFormStatus(Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormDeleteCheckInfo deleteCheckInfo(List<Long> ids, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormCategory> getFormCategory(FormCategory formCategory) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormBaseSetting getSystemBaseSetting(String module, SimpleEmployee employee, Map<String, Object> param) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormBaseSetting saveSystemBaseSetting(String module, FormBaseSetting formBaseSetting, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormBaseSetting getBaseSetting(Long formId, String module, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<String> recoveryFormAndSubForm(FormTableRecoveryDto formTableRecovery, List<FormTableRecoveryDto> subFormTableRecoveryList,
            SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormTableLog> listFormTableNameRel(List<Long> ids, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<Form> pageFormListFilterByComponent(Page<Form> page, FormSearchEntity entity, SimpleEmployee employee,
            Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormFieldDisplayDto> pageFormFieldFilterByComponent(Page<FormFieldDisplayDto> page, FormSearchEntity entity,
            List<List<Long>> formIdGroupList, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> convertShareFormToPhysical(Long formId, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void addFormUpdateLogs(String targetId, String targetName, String operateType, String operateName, SimpleEmployee employee,
            String interfaceName, Form newForm, Form oldForm) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
