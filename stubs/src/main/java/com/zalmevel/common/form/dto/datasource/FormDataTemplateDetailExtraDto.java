// Stand-in for the form engine's FormDataTemplateDetailExtraDto (extra data of data-source template details; value type).
package com.zalmevel.common.form.dto.datasource;

public class FormDataTemplateDetailExtraDto {

    public FormDataTemplateDetailExtraDto() {
    }
}
