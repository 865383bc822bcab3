// Stand-in for the form engine's TemplateAdvancedDto (layout template advanced settings; value type).
package com.zalmevel.common.form.dto.layout.template;

public class TemplateAdvancedDto {

    public TemplateAdvancedDto() {
    }
}
