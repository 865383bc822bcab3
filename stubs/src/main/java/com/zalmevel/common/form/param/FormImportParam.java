// Stand-in for the form engine library's request parameter type FormImportParam (value type).
package com.zalmevel.common.form.param;

import com.zalmevel.common.form.excel.RowData;
import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.form.imports.FormImportEditExcelParam;
import com.zalmevel.common.form.param.form.imports.FormImportSaveExcelParam;
import java.util.List;
import java.util.Map;

public class FormImportParam {

    private Map<String, Object> customParam;
    private List<FormImportEditExcelParam> editExcelParams;
    private Long fileId;
    private List<String> formNames;
    private FormType formType;
    private Boolean importData;
    private ModuleSource module;
    private List<String> rateKeys;
    private List<FormImportSaveExcelParam> saveExcelParams;
    private String clientIp;
    private List<ColumnData> columnDatas;
    private Form form;
    private Long formId;
    private FormLayoutVersion formLayout;
    private String formName;
    private String rateKey;
    private Boolean required;
    private List<RowData> rowDatas;
    private Integer rowIndex;
    private Integer sheetIndex;
    private String splitStr;

    public FormImportParam() {
    }

    public Map<String, Object> getCustomParam() {
        return customParam;
    }

    public void setCustomParam(Map<String, Object> customParam) {
        this.customParam = customParam;
    }

    public List<FormImportEditExcelParam> getEditExcelParams() {
        return editExcelParams;
    }

    public void setEditExcelParams(List<FormImportEditExcelParam> editExcelParams) {
        this.editExcelParams = editExcelParams;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public List<String> getFormNames() {
        return formNames;
    }

    public void setFormNames(List<String> formNames) {
        this.formNames = formNames;
    }

    public FormType getFormType() {
        return formType;
    }

    public void setFormType(FormType formType) {
        this.formType = formType;
    }

    public Boolean getImportData() {
        return importData;
    }

    public void setImportData(Boolean importData) {
        this.importData = importData;
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    public List<String> getRateKeys() {
        return rateKeys;
    }

    public void setRateKeys(List<String> rateKeys) {
        this.rateKeys = rateKeys;
    }

    public List<FormImportSaveExcelParam> getSaveExcelParams() {
        return saveExcelParams;
    }

    public void setSaveExcelParams(List<FormImportSaveExcelParam> saveExcelParams) {
        this.saveExcelParams = saveExcelParams;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public List<ColumnData> getColumnDatas() {
        return columnDatas;
    }

    public void setColumnDatas(List<ColumnData> columnDatas) {
        this.columnDatas = columnDatas;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public FormLayoutVersion getFormLayout() {
        return formLayout;
    }

    public void setFormLayout(FormLayoutVersion formLayout) {
        this.formLayout = formLayout;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getRateKey() {
        return rateKey;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public List<RowData> getRowDatas() {
        return rowDatas;
    }

    public void setRowDatas(List<RowData> rowDatas) {
        this.rowDatas = rowDatas;
    }

    public Integer getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(Integer rowIndex) {
        this.rowIndex = rowIndex;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public String getSplitStr() {
        return splitStr;
    }

    public void setSplitStr(String splitStr) {
        this.splitStr = splitStr;
    }
}
