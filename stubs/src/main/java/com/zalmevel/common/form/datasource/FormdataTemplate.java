// Stand-in for the form library's data-source template record (value type).
package com.zalmevel.common.form.datasource;

import java.util.List;

public class FormdataTemplate {
    private Long id;
    private String name;
    private String levelType;
    private Boolean isDelete;

    public FormdataTemplate() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    private List<FormdataTemplateDetails> details;

    public List<FormdataTemplateDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FormdataTemplateDetails> details) {
        this.details = details;
    }
}
