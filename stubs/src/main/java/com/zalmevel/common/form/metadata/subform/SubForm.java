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

    private String tableName;
    private Integer showOrder;
    private Integer deleteType;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }
}
