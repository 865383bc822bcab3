// Stand-in for the form engine's field management service (fields, subforms, field groups, tables).
package com.zalmevel.common.form.fieldmanage.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.component.form.WeaForm;
import com.zalmevel.common.form.dto.form.FormTableDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldGroup;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.param.FieldManageParam;
import com.zalmevel.common.form.param.field.FormFieldParam;
import com.zalmevel.common.form.physical.entity.FormTable;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.entity.dto.FormTableSaveDto;
import com.zalmevel.common.form.searchentity.FormFieldManageSearchEntity;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormFieldManageService {
    public Page<JSONObject> getFormFieldJSONByPage(FormFieldSearchEntity entity, Page<FormTableField> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormTableField> getFormFieldByPage(FormFieldSearchEntity entity, Page<FormTableField> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<FormTableField> getFormFieldByPageForEncryptConfig(FormFieldSearchEntity entity, Page<FormTableField> page,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<Map<Object, Object>> getFormFieldJsonByFormId(FieldManageParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormTableDto> listFormByParam(FormFieldManageSearchEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormFieldGroup> getFormFieldGroupList(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public SubForm saveSubForm(FormTable formTable, Map<String, Object> customMap, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchSaveSubForm(List<FormTableDto> forms, List<Long> delSubFormIds, Long formId, Map<String, Object> customParam,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void delSubForm(FormTable formTable, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteFormTable(List<Long> formTableIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteFormTable(FormTableSaveDto dto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchUpdateFormTable(List<FormTable> formTables, Form form, Map<String, Object> customParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchDeleteFormField(List<Long> fieldIds, boolean singleEdit, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchUpdateFromFieldNew(FormFieldParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormTableField saveFormFieldNew(String jsonObj, boolean template, Map<String, Object> customMap, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchUpdateFormFieldNew(List<String> jsonObjList, List<Long> ids, ModuleSource module, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void addFormFieldGroup(FormFieldGroup group, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchSaveFieldGroups(List<FormFieldGroup> groups, List<Long> deleteGroupIds, Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchDelFieldGroups(List<Long> groupIds, Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void deleteFormFieldGroup(FormFieldGroup group, Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void updateFormFieldGroup(List<FormField> fields, FormFieldGroup group, Form form, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> getFormFieldJson(FormTableField field, String module, Map<String, Object> customParam,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> getPinyin(String keyWords, int pageSize, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> listFormFieldConfigsByFieldIds(FieldManageParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> checkDataKey(String dataKey, Long formId, Long subFormId, SimpleEmployee employee, FormField field,
            String componentKey, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void saveFieldToTemplate(Long formId, List<Long> fieldIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void synFieldOrderToAllLayout(Long formId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> saveFormTable(FormTableSaveDto dto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormField> listBySearchEntity(FormFieldSearchEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<ComponentEntity> getFormComponentFields(FormFieldParam param, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, String> listFieldAndLayoutPropByFormId(Long formId, SimpleEmployee employee, Map<String, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void cleanFormDataRedundancy(List<Long> fieldIds, List<Long> optionIds, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaForm getEmployeeSharePermissionData(FormFieldSearchEntity entity, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
