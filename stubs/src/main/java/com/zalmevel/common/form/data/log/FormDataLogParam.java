// Stand-in for the form engine's form data log query (value type).
package com.zalmevel.common.form.data.log;

import com.zalmevel.common.form.metadata.ModuleSource;

public class FormDataLogParam {
    private Long id;
    private ModuleSource module;
    private Boolean originalValue;

    public FormDataLogParam() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Boolean getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(Boolean originalValue) {
        this.originalValue = originalValue;
    }
}
