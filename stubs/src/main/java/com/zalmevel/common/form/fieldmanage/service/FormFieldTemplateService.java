// Stand-in for the form engine's field template service.
package com.zalmevel.common.form.fieldmanage.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.dto.field.table.TableFieldDto;
import com.zalmevel.common.form.metadata.field.FormFieldTemplate;
import com.zalmevel.common.form.searchentity.FormFieldSearchEntity;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormFieldTemplateService {
    public Page<JSONObject> listFieldTemplateObjByPage(FormFieldSearchEntity entity, Page<JSONObject> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Page<TableFieldDto> listFieldTemplateByPage(FormFieldSearchEntity entity, Page<TableFieldDto> page, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormFieldTemplate saveFieldTemplate(String jsonObj, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchDeleteFieldTemplate(List<Long> ids, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public Map<String, Object> getFieldTemplateJson(FormFieldTemplate template, Map<String, Object> customParam, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void setFieldTemplateEnable(Long id, Integer fieldStatus, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchSaveFieldTemplateCustomColumns(List<FormColumn> formColumns, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
