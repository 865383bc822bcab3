// Stand-in for the form library's data-source template option record (value type).
package com.zalmevel.common.form.datasource;

import java.util.List;
import java.util.Map;

public class FormdataTemplateDetails {
    private Long id;
    private Long templateId;
    private Long parentId;
    private String name;
    private String valueKey;
    private String detailsLevel;
    private List<FormdataTemplateDetails> children;

    public FormdataTemplateDetails() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public String getDetailsLevel() {
        return detailsLevel;
    }

    public void setDetailsLevel(String detailsLevel) {
        this.detailsLevel = detailsLevel;
    }

    public List<FormdataTemplateDetails> getChildren() {
        return children;
    }

    public void setChildren(List<FormdataTemplateDetails> children) {
        this.children = children;
    }

    private Boolean isDelete;

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    private Map<String, String> styleConfig;

    public Map<String, String> getStyleConfig() {
        return styleConfig;
    }

    public void setStyleConfig(Map<String, String> styleConfig) {
        this.styleConfig = styleConfig;
    }
}
