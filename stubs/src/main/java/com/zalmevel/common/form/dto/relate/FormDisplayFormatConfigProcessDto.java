// Stand-in for the form engine's FormDisplayFormatConfigProcessDto (display format configuration result; value type).
package com.zalmevel.common.form.dto.relate;

import com.zalmevel.common.form.relate.format.FormDisplayFormatConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormDisplayFormatConfigProcessDto {

    private List<FormDisplayFormatConfig> configs;
    private long total;

    public FormDisplayFormatConfigProcessDto() {
    }

    public List<FormDisplayFormatConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<FormDisplayFormatConfig> configs) {
        this.configs = configs;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public Map<String, Object> convertToMap(FormDisplayFormatConfigProcessDto dto) {
        Map<String, Object> map = new HashMap<>();
        if (dto != null) {
            map.put("configs", dto.getConfigs());
            map.put("total", dto.getTotal());
        }
        return map;
    }
}
