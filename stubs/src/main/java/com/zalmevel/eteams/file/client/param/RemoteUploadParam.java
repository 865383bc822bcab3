// Stand-in for the file service's upload parameters RemoteUploadParam (value type).
package com.zalmevel.eteams.file.client.param;

public class RemoteUploadParam {

    private String name;
    private String lastModified;
    private String module;
    private boolean createDoc;
    private boolean tempFileFlag;
    private long tempFileTime;
    private Long refId;
    private long size;

    public RemoteUploadParam() {
    }

    public RemoteUploadParam(String name, String lastModified, String module) {
        this.name = name;
        this.lastModified = lastModified;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public boolean isCreateDoc() {
        return createDoc;
    }

    public void setCreateDoc(boolean createDoc) {
        this.createDoc = createDoc;
    }

    public boolean isTempFileFlag() {
        return tempFileFlag;
    }

    public void setTempFileFlag(boolean tempFileFlag) {
        this.tempFileFlag = tempFileFlag;
    }

    public long getTempFileTime() {
        return tempFileTime;
    }

    public void setTempFileTime(long tempFileTime) {
        this.tempFileTime = tempFileTime;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
