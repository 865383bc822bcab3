// Stand-in for the platform's sub-form (detail table) type SubForm (value type).
package com.zalmevel.common.form.metadata.subform;

import com.zalmevel.teams.core.entity.IdEntity;

public class SubForm extends IdEntity {

    private Long id;
    private Long formId;
    private String title;

    public SubForm() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
