// Stand-in for the form library's Excel import save result (value type).
package com.zalmevel.common.form.imports;

import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

public class FormImportSaveExcelResult {
    private Integer sheetIndex;
    private String rateKey;
    private String formName;
    private Boolean physicalTable;
    private String splitStr;
    private Boolean required;
    private List<ColumnData> columnDatas;
    private SimpleEmployee employee;
    private Map<String, Object> extraData;

    public FormImportSaveExcelResult() {
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(Integer sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    public String getRateKey() {
        return rateKey;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public Boolean getPhysicalTable() {
        return physicalTable;
    }

    public void setPhysicalTable(Boolean physicalTable) {
        this.physicalTable = physicalTable;
    }

    public String getSplitStr() {
        return splitStr;
    }

    public void setSplitStr(String splitStr) {
        this.splitStr = splitStr;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public List<ColumnData> getColumnDatas() {
        return columnDatas;
    }

    public void setColumnDatas(List<ColumnData> columnDatas) {
        this.columnDatas = columnDatas;
    }

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }
}
