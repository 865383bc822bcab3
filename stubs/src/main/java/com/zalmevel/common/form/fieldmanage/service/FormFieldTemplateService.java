// Stand-in for the form engine's field template service.
package com.zalmevel.common.form.fieldmanage.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.dto.field.table.TableFieldDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldTemplate;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class FormFieldTemplateService {

    @Autowired
    private RecordStores recordStores;
    @Autowired
    @Qualifier("fieldTemplateFormCustomColumnService")
    private FormCustomColumnService columns;

    private RecordStore<FormFieldTemplate> store() {
        return recordStores.of(FormFieldTemplate.class);
    }

    private FormFieldTemplate get(Long id, SimpleEmployee employee) {
        FormFieldTemplate t = store().get(id, employee);
        if (t == null || Integer.valueOf(1).equals(t.getDeleteType())) {
            throw new FormException("field template " + id + " not found");
        }
        return t;
    }

    private <T> Page<T> page(FormFieldSearchEntity e, Page<T> page, Function<FormFieldTemplate, T> as, SimpleEmployee employee) {
        List<T> rows = store().list(employee, t -> !Integer.valueOf(1).equals(t.getDeleteType())
                && (e.getModule() == null || t.getModule() == null || Objects.equals(FormService.moduleKey(e.getModule()), FormService.moduleKey(t.getModule())))
                && (StringUtils.isBlank(e.getFieldName()) || StringUtils.containsIgnoreCase(t.getTitle(), e.getFieldName()))
                && (e.getComponentKeyList() == null || e.getComponentKeyList().isEmpty()
                        || e.getComponentKeyList().contains(t.getComponentKey())))
                .stream().map(as).collect(Collectors.toList());
        return RecordStore.fill(page, rows);
    }

    public Page<JSONObject> listFieldTemplateObjByPage(FormFieldSearchEntity entity, Page<JSONObject> page, SimpleEmployee employee) {
        return page(entity, page, t -> (JSONObject) JSON.toJSON(t), employee);
    }

    public Page<TableFieldDto> listFieldTemplateByPage(FormFieldSearchEntity entity, Page<TableFieldDto> page, SimpleEmployee employee) {
        return page(entity, page, t -> {
            FormField f = new FormField(t.getId());
            f.setTitle(t.getTitle());
            f.setComponentKey(t.getComponentKey());
            f.setDataKey(t.getDataKey());
            f.setOtherProperties(t.getOtherProperties());
            TableFieldDto dto = new TableFieldDto();
            dto.setFormField(f);
            return dto;
        }, employee);
    }

    /** Stores the template JSON: a new template, or the stored one (by id) with the given keys changed. */
    public FormFieldTemplate saveFieldTemplate(String jsonObj, SimpleEmployee employee) {
        JSONObject in = JSON.parseObject(jsonObj);
        Long id = in.getLong("id");
        JSONObject merged = id == null ? new JSONObject() : (JSONObject) JSON.toJSON(get(id, employee));
        merged.putAll(in);
        if (merged.get("otherProperties") != null && !(merged.get("otherProperties") instanceof String)) {
            merged.put("otherProperties", JSON.toJSONString(merged.get("otherProperties")));
        }
        FormFieldTemplate t = merged.toJavaObject(FormFieldTemplate.class);
        if (StringUtils.isBlank(t.getTitle()) || StringUtils.isBlank(t.getComponentKey())) {
            throw new FormException("template title and componentKey must not be empty");
        }
        t.setFieldStatus(t.getFieldStatus() == null ? 1 : t.getFieldStatus());
        t.setDeleteType(0);
        return store().save(t, employee);
    }

    public void batchDeleteFieldTemplate(List<Long> ids, SimpleEmployee employee) {
        ids.stream().map(id -> get(id, employee)).collect(Collectors.toList()).forEach(t -> t.setDeleteType(1));
    }

    public Map<String, Object> getFieldTemplateJson(FormFieldTemplate template, Map<String, Object> customParam, SimpleEmployee employee) {
        FormFieldTemplate t = get(template.getId(), employee);
        Map<String, Object> result = new HashMap<>();
        result.put("fieldTemplate", t);
        result.put("otherProperties", StringUtils.isBlank(t.getOtherProperties()) ? null : JSON.parse(t.getOtherProperties()));
        return result;
    }

    public void setFieldTemplateEnable(Long id, Integer fieldStatus, SimpleEmployee employee) {
        if (fieldStatus == null || (fieldStatus != 0 && fieldStatus != 1)) {
            throw new FormException("fieldStatus must be 0 or 1");
        }
        get(id, employee).setFieldStatus(fieldStatus);
    }

    public void batchSaveFieldTemplateCustomColumns(List<FormColumn> formColumns, SimpleEmployee employee) {
        columns.batchSaveFieldTemplateCustomColumns(formColumns, employee);
    }

    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, SimpleEmployee employee) {
        return columns.listFieldTemplateCustomColumn(column, employee);
    }
}
