// Stand-in for the form engine's FormDataMultiLangSetDto (form data multi-language setting; value type).
package com.zalmevel.common.form.dto.data;

public class FormDataMultiLangSetDto {

    private String module;

    public FormDataMultiLangSetDto() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
