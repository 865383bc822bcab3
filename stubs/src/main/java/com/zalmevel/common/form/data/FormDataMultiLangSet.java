// Stand-in for the form engine's form data multi-language query (value type).
package com.zalmevel.common.form.data;

public class FormDataMultiLangSet {
    private String module;

    public FormDataMultiLangSet() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
