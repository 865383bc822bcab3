// Stand-in for the form engine's FormBatchSettingConfigDto (batch form setting result; value type).
package com.zalmevel.common.form.dto.formmanage;

import com.zalmevel.common.form.metadata.Form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormBatchSettingConfigDto {

    private List<Form> forms;

    public FormBatchSettingConfigDto() {
    }

    public List<Form> getForms() {
        return forms;
    }

    public void setForms(List<Form> forms) {
        this.forms = forms;
    }

    public static Map<String, Object> convertToMap(FormBatchSettingConfigDto dto) {
        Map<String, Object> map = new HashMap<>();
        if (dto != null) {
            map.put("forms", dto.getForms());
        }
        return map;
    }
}
