// Stand-in for the task product's task-to-form link SimpleTaskFormLink (value type).
package com.zalmevel.task.entity.open;

public class SimpleTaskFormLink {

    private Long id;
    private Long taskId;
    private Long formId;
    private Long dataId;

    public SimpleTaskFormLink() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }
}
