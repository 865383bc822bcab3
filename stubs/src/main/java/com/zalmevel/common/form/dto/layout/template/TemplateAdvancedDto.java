// Stand-in for the form engine's TemplateAdvancedDto (layout template advanced settings; value type).
package com.zalmevel.common.form.dto.layout.template;

import com.zalmevel.common.form.layout.FormLayoutMultiple;

import java.util.List;

public class TemplateAdvancedDto {

    public TemplateAdvancedDto() {
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long templateId;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    private String templateName;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    private List<FormLayoutMultiple> layouts;

    public List<FormLayoutMultiple> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<FormLayoutMultiple> layouts) {
        this.layouts = layouts;
    }
}
