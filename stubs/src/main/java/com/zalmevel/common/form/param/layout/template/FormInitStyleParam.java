// Stand-in for the form engine library's request parameter type FormInitStyleParam (value type).
package com.zalmevel.common.form.param.layout.template;

import java.util.Map;
import java.util.List;
import com.zalmevel.common.form.metadata.ModuleSource;

public class FormInitStyleParam {

    private ModuleSource module;

    public FormInitStyleParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private List<Long> layoutIds;

    public List<Long> getLayoutIds() {
        return layoutIds;
    }

    public void setLayoutIds(List<Long> layoutIds) {
        this.layoutIds = layoutIds;
    }

    private Map<String, Object> style;

    public Map<String, Object> getStyle() {
        return style;
    }

    public void setStyle(Map<String, Object> style) {
        this.style = style;
    }
}
