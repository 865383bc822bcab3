// Stand-in for the form engine's FormLayoutBatchSettingDto (batch layout setting result; value type).
package com.zalmevel.common.form.dto.formmanage;

import com.zalmevel.common.form.layout.FormLayoutMultiple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormLayoutBatchSettingDto {

    private List<FormLayoutMultiple> multiples;
    private List<Map<String, Object>> operateResults;

    public FormLayoutBatchSettingDto() {
    }

    public List<FormLayoutMultiple> getMultiples() {
        return multiples;
    }

    public void setMultiples(List<FormLayoutMultiple> multiples) {
        this.multiples = multiples;
    }

    public List<Map<String, Object>> getOperateResults() {
        return operateResults;
    }

    public void setOperateResults(List<Map<String, Object>> operateResults) {
        this.operateResults = operateResults;
    }

    public static Map<String, Object> convertToMap(FormLayoutBatchSettingDto dto) {
        Map<String, Object> map = new HashMap<>();
        if (dto != null) {
            map.put("formLayouts", dto.getMultiples());
        }
        return map;
    }

    public static Map<String, Object> convertOperateResultsToMap(FormLayoutBatchSettingDto dto) {
        Map<String, Object> map = new HashMap<>();
        if (dto != null) {
            map.put("operateResults", dto.getOperateResults());
        }
        return map;
    }
}
