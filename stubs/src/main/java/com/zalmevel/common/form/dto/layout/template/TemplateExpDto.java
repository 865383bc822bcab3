// Stand-in for the form engine's TemplateExpDto (exported layout template; value type).
package com.zalmevel.common.form.dto.layout.template;

import java.util.Map;

public class TemplateExpDto {

    public TemplateExpDto() {
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private Map<String, Object> template;

    public Map<String, Object> getTemplate() {
        return template;
    }

    public void setTemplate(Map<String, Object> template) {
        this.template = template;
    }
}
