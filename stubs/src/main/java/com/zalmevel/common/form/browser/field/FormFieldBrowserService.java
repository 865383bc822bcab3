// Stand-in for the form-engine library service FormFieldBrowserService (pages form fields for the field picker).
package com.zalmevel.common.form.browser.field;

import com.zalmevel.common.form.browser.enums.FieldTypeEnum;
import com.zalmevel.common.form.browser.param.FormFieldBrowserParam;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormFieldBrowserService {

    @Autowired
    private FormFieldService formFieldService;

    /**
     * The form's live fields: tableId -1 the main table, another id that subform, 0 or none all; allTable (or
     * fieldTypeEnum) true subform fields only, false main fields only; fieldName / fieldDataKey match parts.
     */
    public Page<FormField> pageEntityByParam(FormFieldBrowserParam param, SimpleEmployee employee) {
        Long table = param.getTableId();
        Boolean sub = param.getFieldTypeEnum() != null ? Boolean.valueOf(param.getFieldTypeEnum() == FieldTypeEnum.TABLE)
                : param.getAllTable();
        return RecordStore.page(FormFieldService.sorted(formFieldService.store().list(employee, f -> FormFieldService.live(f)
                && (param.getFormId() == null || param.getFormId().equals(f.getFormId()))
                && (table == null || table == 0 || (table == -1 ? FormFieldService.subFormId(f) == null : table.equals(FormFieldService.subFormId(f))))
                && (sub == null || sub == (FormFieldService.subFormId(f) != null))
                && (StringUtils.isBlank(param.getFieldName()) || StringUtils.containsIgnoreCase(f.getTitle(), param.getFieldName()))
                && (StringUtils.isBlank(param.getFieldDataKey()) || StringUtils.containsIgnoreCase(f.getDataKey(), param.getFieldDataKey())))),
                param.getPageNo() == null ? 1 : param.getPageNo(), param.getPageSize() == null ? 20 : param.getPageSize());
    }
}
