// Stand-in for the form engine's subform export sheet (value type).
package com.zalmevel.common.form.excel;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.field.FormField;
import java.util.List;
import java.util.Map;

public class SubFormExcelSheet {
    private String subFormName;
    private Map<Long, FormField> headMap;
    private Map<Long, List<FormDataDetail>> listData;

    public SubFormExcelSheet() {
    }

    public String getSubFormName() {
        return subFormName;
    }

    public void setSubFormName(String subFormName) {
        this.subFormName = subFormName;
    }

    public Map<Long, FormField> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<Long, FormField> headMap) {
        this.headMap = headMap;
    }

    public Map<Long, List<FormDataDetail>> getListData() {
        return listData;
    }

    public void setListData(Map<Long, List<FormDataDetail>> listData) {
        this.listData = listData;
    }
}
