// Stand-in for the form engine's subform export request (value type).
package com.zalmevel.common.form.excel.param;

import com.zalmevel.common.form.metadata.ModuleSource;
import java.util.List;

public class ImportExportParam {
    private Long formId;
    private ModuleSource module;
    private String title;
    private List<ImportExportDetailParam> importExportDetailParams;

    public ImportExportParam() {
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImportExportDetailParam> getImportExportDetailParams() {
        return importExportDetailParams;
    }

    public void setImportExportDetailParams(List<ImportExportDetailParam> importExportDetailParams) {
        this.importExportDetailParams = importExportDetailParams;
    }
}
