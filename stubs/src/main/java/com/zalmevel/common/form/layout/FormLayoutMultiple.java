// Stand-in for the form library's layout record of a form (one of a form's several layouts) (value type).
package com.zalmevel.common.form.layout;

import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class FormLayoutMultiple {
    private Long id;
    private Long formId;
    private String name;
    private LayoutType layoutType;
    private SimpleEmployee creator;
    private Date createTime;

    public FormLayoutMultiple() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
