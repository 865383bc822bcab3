// Stand-in for the form engine's FormDataTemplateDetailDto (data-source template detail; value type).
package com.zalmevel.common.form.dto.datasource;

import java.util.List;

public class FormDataTemplateDetailDto {

    private Long id;
    private Long templateId;
    private Long parentId;
    private String detailsLevel;
    private String name;

    public FormDataTemplateDetailDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getDetailsLevel() {
        return detailsLevel;
    }

    public void setDetailsLevel(String detailsLevel) {
        this.detailsLevel = detailsLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String valueKey;

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    private List<FormDataTemplateDetailDto> children;

    public List<FormDataTemplateDetailDto> getChildren() {
        return children;
    }

    public void setChildren(List<FormDataTemplateDetailDto> children) {
        this.children = children;
    }
}
