// Stand-in for the form engine's per-detail form data log entry (value type).
package com.zalmevel.common.form.data.log;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.Date;
import java.util.List;

public class FormDataRecordLog {
    public FormDataRecordLog() {
    }

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long formDataId;

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    private SimpleEmployee operator;

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    private Date createTime;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    private List<FormDataLog> logs;

    public List<FormDataLog> getLogs() {
        return logs;
    }

    public void setLogs(List<FormDataLog> logs) {
        this.logs = logs;
    }
}
