// Stand-in for the form engine's FormDataMultiLangSetDto (form data multi-language setting; value type).
package com.zalmevel.common.form.dto.data;

import java.util.List;
import com.zalmevel.common.form.data.FormDataMultiLangSet;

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

    private Long dataId;

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    private Long fieldId;

    public Long getFieldId() {
        return fieldId;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    private List<FormDataMultiLangSet> langSets;

    public List<FormDataMultiLangSet> getLangSets() {
        return langSets;
    }

    public void setLangSets(List<FormDataMultiLangSet> langSets) {
        this.langSets = langSets;
    }
}
