// Stand-in for the form library's form data import API (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.formdataimport.FormDataImportEntity;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;
import java.util.Set;

@Service
public class FormDataImportAPIService {
    public Map<String, Map<String, RelateData>> buildRelateDataInfo(FormDataImportEntity entity,
            SimpleEmployee employee, Map<String, Set<String>> relateNameMap,
            Map<String, EditableComponent> componentMap, List<Object> wrongDatas, Map<Long, FormField> formFieldMap,
            ModuleSource module, Map<String, Map<String, RelateData>> relateDataMap) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
