// Stand-in for the form library's log record of a layout template operation (value type).
package com.zalmevel.common.form.layout.template;

import com.zalmevel.common.form.constant.layout.template.LayoutTemplateLogOperateType;
import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.Date;

public class LayoutTemplateLog {

    public LayoutTemplateLog() {
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private LayoutTemplateLogOperateType operateType;

    public LayoutTemplateLogOperateType getOperateType() {
        return operateType;
    }

    public void setOperateType(LayoutTemplateLogOperateType operateType) {
        this.operateType = operateType;
    }

    private ModuleSource module;

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    private Long operator;

    public Long getOperator() {
        return operator;
    }

    public void setOperator(Long operator) {
        this.operator = operator;
    }

    private Date createTime;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
