// Stand-in for the form library's form creation from an init description (service).
package com.zalmevel.common.form.formapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.formmanage.service.FormManageService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormExtendApiService {

    @Autowired
    private RecordStores stores;
    @Autowired
    private FormManageService formManageService;
    @Autowired
    private FormTables formTables;
    @Autowired
    private FormLayoutVersionService layouts;

    /**
     * Creates the form (with its data table; a physical form keeps the table name asked for, which no other form may
     * have), one field per component (under the component's id, with the component's options) and the form's
     * default layout showing the fields. Answers the layout's version.
     */
    public FormLayoutVersion createFormByInitDto(FormInitDto formInitDto, SimpleEmployee employee) {
        Form form = formInitDto.getForm();
        String tableName = Boolean.TRUE.equals(formInitDto.getPhysicalTable()) ? StringUtils.lowerCase(form.getTableName()) : null;
        if (tableName != null && !stores.of(Form.class).list(employee, f -> tableName.equalsIgnoreCase(f.getTableName())).isEmpty()) {
            throw new FormException("table " + tableName + " is already used by another form");
        }
        formManageService.saveManageForm(form, employee, new HashMap<>());
        if (tableName != null) {
            form.setTableName(tableName);
            formTables.ensureTable(tableName);
        }
        List<LayoutComponentEntity> comps = formInitDto.getComps();
        for (int i = 0; i < comps.size(); i++) {
            JSONObject config = new JSONObject(comps.get(i).getConfig());
            FormField field = new FormField(Long.valueOf(comps.get(i).getId()));
            field.setFormId(form.getId());
            field.setTenantKey(employee.getTenantKey());
            field.setTitle(config.getString("title"));
            field.setDataKey("f" + (i + 1));
            field.setComponentKey(comps.get(i).getType());
            field.setShowOrder(i + 1);
            field.setDeleteType(0);
            stores.of(FormField.class).save(field, employee);
            for (JSONObject o : JSON.parseArray(StringUtils.defaultIfEmpty(config.getString("options"), "[]"), JSONObject.class)) {
                FieldOption option = new FieldOption();
                option.setFieldId(field.getId());
                option.setName(o.getString("name"));
                option.setDeleteType(0);
                stores.of(FieldOption.class).save(option, employee).setValueKey(String.valueOf(option.getId()));
            }
        }
        return layouts.current(layouts.createMultiple(form, StringUtils.defaultIfBlank(formInitDto.getFormLayout().getName(), form.getName()),
                formInitDto.getTerminalType(), formInitDto.getLayoutType(), employee), employee);
    }
}
