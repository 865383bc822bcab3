// Stand-in for the form engine's FormModuleStyleProcessDto (module style list; value type).
package com.zalmevel.common.form.dto.style;

import java.util.List;
import java.util.Map;

public class FormModuleStyleProcessDto {

    private List<Map<String, Object>> formModuleStyles;

    public FormModuleStyleProcessDto() {
    }

    public List<Map<String, Object>> getFormModuleStyles() {
        return formModuleStyles;
    }

    public void setFormModuleStyles(List<Map<String, Object>> formModuleStyles) {
        this.formModuleStyles = formModuleStyles;
    }
}
