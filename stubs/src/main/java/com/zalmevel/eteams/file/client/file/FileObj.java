// Stand-in for the file service's stored-file description FileObj (value type).
package com.zalmevel.eteams.file.client.file;

public class FileObj {

    private Long id;
    private String name;
    private long size;
    private String contentType;
    private String module;
    private Long refId;
    private Long creator;
    private boolean tempFile;

    public FileObj() {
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public boolean isTempFile() {
        return tempFile;
    }

    public void setTempFile(boolean tempFile) {
        this.tempFile = tempFile;
    }
}
