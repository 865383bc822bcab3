// Stand-in for the form library's record of a file attached to form data (value type).
package com.zalmevel.common.form.formdatafile;

public class FormDataFile {
    private Long id;
    private Long formId;
    private Long formDataId;
    private Long fileId;

    public FormDataFile() {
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

    public Long getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }
}
