// Stand-in for the form library's form layout version record (value type).
package com.zalmevel.common.form.layout;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class FormLayoutVersion {
    private Long id;
    private String name;
    private String describe;
    private Form form;
    private LayoutType layoutType;
    private SimpleEmployee operator;
    private String tenantKey;
    private Date createTime;
    private String pageLayoutEncodes;
    private List<PageLayoutEntity> pageLayouts;

    public FormLayoutVersion() {
    }

    public FormLayoutVersion(Long id) {
        this.id = id;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getPageLayoutEncodes() {
        return pageLayoutEncodes;
    }

    public void setPageLayoutEncodes(String pageLayoutEncodes) {
        this.pageLayoutEncodes = pageLayoutEncodes;
    }

    public List<PageLayoutEntity> getPageLayouts() {
        return pageLayouts;
    }

    public void setPageLayouts(List<PageLayoutEntity> pageLayouts) {
        this.pageLayouts = pageLayouts;
    }

    /** The id of the version's form (the form it is kept under). */
    public Long getFormId() {
        return form == null ? null : form.getId();
    }

    public void setFormId(Long formId) {
        this.form = formId == null ? null : new Form(formId);
    }

    private Long layoutMultiId;

    public Long getLayoutMultiId() {
        return layoutMultiId;
    }

    public void setLayoutMultiId(Long layoutMultiId) {
        this.layoutMultiId = layoutMultiId;
    }

    private Integer version;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
