// Stand-in for the form engine's TemplateExpDto (exported layout template; value type).
package com.zalmevel.common.form.dto.layout.template;

public class TemplateExpDto {

    public TemplateExpDto() {
    }
}
