// Stand-in for the form engine library's request parameter type SubFormConfigAttrParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.Map;

public class SubFormConfigAttrParam {

    private Map<String, Object> compMap;
    private Long formId;
    private ModuleSource module;
    private Long subFormId;

    public SubFormConfigAttrParam() {
    }

    public Map<String, Object> getCompMap() {
        return compMap;
    }

    public void setCompMap(Map<String, Object> compMap) {
        this.compMap = compMap;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Long getSubFormId() {
        return subFormId;
    }

    public void setSubFormId(Long subFormId) {
        this.subFormId = subFormId;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
