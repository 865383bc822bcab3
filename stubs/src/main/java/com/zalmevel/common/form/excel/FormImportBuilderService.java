// Stand-in for the form engine's Excel form import builder service.
package com.zalmevel.common.form.excel;

import com.zalmevel.common.form.excel.model.SheetData;
import com.zalmevel.common.form.param.FormImportParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FormImportBuilderService {
    public List<SheetData> getSheetDataList(Long fileId, List<SheetData> sheetDatas, Map<String, Object> customMap,
            SimpleEmployee employee) {
        return sheetDatas;
    }

    public List<Map<String, Object>> saveFormImportData(List<FormImportParam> params, Map<Integer, String> sheetNameMap, Long fileId,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
