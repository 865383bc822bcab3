// Stand-in for the form engine's FormDataTemplateDto (data-source template with its details; value type).
package com.zalmevel.common.form.dto.datasource;

public class FormDataTemplateDto {

    public FormDataTemplateDto() {
    }
}
