// Stand-in for the form library's layout management answer (value type).
package com.zalmevel.common.form.layout.manage.dto;

import com.zalmevel.common.form.layout.FormLayoutMultiple;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormLayoutManageDto {
    private FormLayoutMultiple formLayoutMultiple;
    private List<FormLayoutMultiple> formLayoutMultiples;

    public FormLayoutManageDto() {
    }

    public static Map<String, Object> convertToMap(FormLayoutManageDto dto) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (dto == null) {
            return map;
        }
        if (dto.getFormLayoutMultiple() != null) {
            map.put("formLayoutMultiple", dto.getFormLayoutMultiple());
        }
        if (dto.getFormLayoutMultiples() != null) {
            map.put("formLayoutMultiples", dto.getFormLayoutMultiples());
        }
        return map;
    }

    public FormLayoutMultiple getFormLayoutMultiple() {
        return formLayoutMultiple;
    }

    public void setFormLayoutMultiple(FormLayoutMultiple formLayoutMultiple) {
        this.formLayoutMultiple = formLayoutMultiple;
    }

    public List<FormLayoutMultiple> getFormLayoutMultiples() {
        return formLayoutMultiples;
    }

    public void setFormLayoutMultiples(List<FormLayoutMultiple> formLayoutMultiples) {
        this.formLayoutMultiples = formLayoutMultiples;
    }
}
