// Stand-in for the form engine's FormDataTemplateDetailExtraDto (extra data of data-source template details; value type).
package com.zalmevel.common.form.dto.datasource;

import java.util.List;

public class FormDataTemplateDetailExtraDto {

    public FormDataTemplateDetailExtraDto() {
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

    private List<FormDataTemplateDetailDto> details;

    public List<FormDataTemplateDetailDto> getDetails() {
        return details;
    }

    public void setDetails(List<FormDataTemplateDetailDto> details) {
        this.details = details;
    }
}
