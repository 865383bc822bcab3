// Stand-in for the form engine's subform export entry (value type).
package com.zalmevel.common.form.excel.param;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import java.util.List;

public class ImportExportDetailParam {
    private String subFormName;
    private List<Long> fieldIds;
    private List<FormDataDetail> dataDetails;

    public ImportExportDetailParam() {
    }

    public String getSubFormName() {
        return subFormName;
    }

    public void setSubFormName(String subFormName) {
        this.subFormName = subFormName;
    }

    public List<Long> getFieldIds() {
        return fieldIds;
    }

    public void setFieldIds(List<Long> fieldIds) {
        this.fieldIds = fieldIds;
    }

    public List<FormDataDetail> getDataDetails() {
        return dataDetails;
    }

    public void setDataDetails(List<FormDataDetail> dataDetails) {
        this.dataDetails = dataDetails;
    }
}
