// Stand-in for the form engine library's request parameter type FormDataRelateAttrParam (value type).
package com.zalmevel.common.form.param;

import java.util.List;
import com.zalmevel.common.form.metadata.ModuleSource;

public class FormDataRelateAttrParam {

    private ModuleSource module;

    public FormDataRelateAttrParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long relateFormId;

    public Long getRelateFormId() {
        return relateFormId;
    }

    public void setRelateFormId(Long relateFormId) {
        this.relateFormId = relateFormId;
    }

    private Long relateFieldId;

    public Long getRelateFieldId() {
        return relateFieldId;
    }

    public void setRelateFieldId(Long relateFieldId) {
        this.relateFieldId = relateFieldId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
