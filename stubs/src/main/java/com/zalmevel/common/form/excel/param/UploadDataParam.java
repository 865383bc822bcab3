// Stand-in for the form engine's Excel upload request (value type).
package com.zalmevel.common.form.excel.param;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.Map;

public class UploadDataParam {
    private Long fileId;
    private ModuleSource module;
    private Map<String, Object> customMap;
    private Map<String, Object> customParam;

    public UploadDataParam() {
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public Map<String, Object> getCustomMap() {
        return customMap;
    }

    public void setCustomMap(Map<String, Object> customMap) {
        this.customMap = customMap;
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }
}
