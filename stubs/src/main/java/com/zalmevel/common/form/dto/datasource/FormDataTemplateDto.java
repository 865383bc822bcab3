// Stand-in for the form engine's FormDataTemplateDto (data-source template with its details; value type).
package com.zalmevel.common.form.dto.datasource;

import java.util.List;

public class FormDataTemplateDto {

    public FormDataTemplateDto() {
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String levelType;

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    private List<FormDataTemplateDetailDto> details;

    public List<FormDataTemplateDetailDto> getDetails() {
        return details;
    }

    public void setDetails(List<FormDataTemplateDetailDto> details) {
        this.details = details;
    }
}
