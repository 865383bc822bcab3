// Stand-in for the form engine library's request parameter type TemplateEasyParam (value type).
package com.zalmevel.common.form.param.layout.template;

public class TemplateEasyParam {

    public TemplateEasyParam() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long layoutId;

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    private String styleKey;

    public String getStyleKey() {
        return styleKey;
    }

    public void setStyleKey(String styleKey) {
        this.styleKey = styleKey;
    }
}
