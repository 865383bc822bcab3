// Stand-in for the platform's form metadata type Form (value type).
package com.zalmevel.common.form.metadata;

import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.metadata.setting.FormBaseSetting;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Date;

public class Form {

    private Long id;
    private String name;
    private String describe;
    private ModuleSource module;
    private FormType ownership;
    private FormStatus status;
    private String tenantKey;
    private SimpleEmployee operator;
    private Date createTime;
    private Date updateTime;
    private boolean physicalTable;
    private String tableName;
    private String detailName;
    private Long targetId;
    private Long orgId;
    private FormBaseSetting formBaseSetting;

    public Form() {
    }

    public Form(Long id) {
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

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public FormType getOwnership() {
        return ownership;
    }

    public void setOwnership(FormType ownership) {
        this.ownership = ownership;
    }

    public FormStatus getStatus() {
        return status;
    }

    public void setStatus(FormStatus status) {
        this.status = status;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isPhysicalTable() {
        return physicalTable;
    }

    public void setPhysicalTable(boolean physicalTable) {
        this.physicalTable = physicalTable;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public FormBaseSetting getFormBaseSetting() {
        return formBaseSetting;
    }

    public void setFormBaseSetting(FormBaseSetting formBaseSetting) {
        this.formBaseSetting = formBaseSetting;
    }

    private Integer deleteType;

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    private Boolean newForm;

    public Boolean getNewForm() {
        return newForm;
    }

    public void setNewForm(Boolean newForm) {
        this.newForm = newForm;
    }
}
