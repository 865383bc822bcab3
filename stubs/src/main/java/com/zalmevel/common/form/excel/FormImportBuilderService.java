// Stand-in for the form engine's Excel form import builder service.
package com.zalmevel.common.form.excel;

import com.zalmevel.common.form.dto.data.FormDataDto;
import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.excel.model.ImportRate;
import com.zalmevel.common.form.excel.model.SheetData;
import com.zalmevel.common.form.formapi.FormDataAPIService;
import com.zalmevel.common.form.formapi.FormImportAPIService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.param.FormImportParam;
import com.zalmevel.common.form.redis.FormRedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FormImportBuilderService {

    @Autowired
    private FormFieldService formFieldService;
    @Autowired
    private FieldOptionService fieldOptionService;
    @Autowired
    private FormDataAPIService formDataAPIService;
    @Autowired
    private FormImportAPIService formImportAPIService;
    @Autowired
    private FormRedisGenericCacheManager cacheManager;

    /** The module's own preparation of the uploaded sheets; the form engine's is to take them as they are. */
    public List<SheetData> getSheetDataList(Long fileId, List<SheetData> sheetDatas, Map<String, Object> customMap,
            SimpleEmployee employee) {
        return sheetDatas;
    }

    /**
     * Saves each sheet's rows as data records of its new form: numbers must be numbers, option names must be options of
     * the field (several split by splitStr, default ","), and with required every column must be filled. A row that
     * fails is not saved: its bad cells are marked red with the reason. Keeps each sheet's rate under its rate key and
     * the failed rows (with the columns) for the error export; answers per sheet the form id and the counts.
     */
    public List<Map<String, Object>> saveFormImportData(List<FormImportParam> params, Map<Integer, String> sheetNameMap, Long fileId,
            SimpleEmployee employee) {
        List<Map<String, Object>> extra = new ArrayList<>();
        List<RowData> wrong = new ArrayList<>();
        for (FormImportParam p : params) {
            Map<Long, FormField> fields = formFieldService.getByForm(p.getFormId(), null, employee).stream()
                    .collect(Collectors.toMap(FormField::getId, f -> f));
            int ok = 0;
            int failed = 0;
            List<RowData> sheetWrong = new ArrayList<>();
            List<RowData> rows = p.getRowDatas() == null ? new ArrayList<>() : p.getRowDatas();
            for (RowData row : rows) {
                Map<String, Object> values = new LinkedHashMap<>();
                boolean good = true;
                for (ColumnData column : p.getColumnDatas()) {
                    FormField field = fields.get(NumberUtils.createLong(column.getConfig().getString("fieldId")));
                    CellData cell = column.getColIndex() < row.getCells().size() ? row.getCells().get(column.getColIndex()) : null;
                    String text = cell == null ? "" : ExcelUtil.valueToString(cell.getValue());
                    String value = field == null || text.isEmpty() ? null : convert(field, text, StringUtils.defaultIfEmpty(p.getSplitStr(), ","), employee);
                    String problem = field == null ? null : text.isEmpty() ? (Boolean.TRUE.equals(p.getRequired()) ? "required" : null)
                            : value == null ? "not a value of " + field.getTitle() : null;
                    if (problem != null && cell != null) {
                        cell.setColor(IndexedColors.RED.index);
                        cell.setComment(problem);
                    }
                    good &= problem == null;
                    if (value != null) {
                        values.put(String.valueOf(field.getId()), value);
                    }
                }
                if (good) {
                    FormDataDto data = new FormDataDto();
                    data.setFormId(p.getFormId());
                    data.setData(values);
                    formDataAPIService.saveFormData(data, employee);
                    ok++;
                } else {
                    sheetWrong.add(row);
                    failed++;
                }
                formImportAPIService.setImportRateCache(p.getRateKey(), new ImportRate(rows.size(), ok, failed), employee);
            }
            formImportAPIService.setImportRateCache(p.getRateKey(), new ImportRate(rows.size(), ok, failed), employee);
            if (!sheetWrong.isEmpty()) {
                // the export's header is the first failing sheet's; each later sheet's failed rows come under its own header row
                if (wrong.isEmpty()) {
                    formImportAPIService.setColumnDataCache("columnDatas", p.getColumnDatas(), employee);
                } else {
                    wrong.add(headerRow(p.getColumnDatas()));
                }
                wrong.addAll(sheetWrong);
            }
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("formId", String.valueOf(p.getFormId()));
            counts.put("total", rows.size());
            counts.put("success", ok);
            counts.put("failure", failed);
            extra.add(counts);
        }
        cacheManager.setGeneric(formImportAPIService.getImportCacheKey("wrongDatas", employee), wrong, 2 * 60 * 60);
        return extra;
    }

    private static RowData headerRow(List<ColumnData> columns) {
        RowData header = new RowData();
        for (ColumnData column : columns) {
            CellData cell = new CellData();
            cell.setIndex(column.getColIndex());
            cell.setValue(column.getName());
            header.getCells().add(cell);
        }
        return header;
    }

    /** The value to store for the cell text, or null when the text is no value of the field. */
    private String convert(FormField field, String text, String splitStr, SimpleEmployee employee) {
        String key = field.getComponentKey();
        if ("NumberComponent".equals(key) || "Money".equals(key)) {
            return NumberUtils.isCreatable(text) ? new BigDecimal(text).toPlainString() : null;
        }
        boolean single = "Select".equals(key) || "RadioBox".equals(key);
        if (!single && !"CheckBox".equals(key) && !"SelectMultiple".equals(key)) {
            return text;
        }
        Map<String, String> keys = fieldOptionService.getByFieldId(field.getId(), employee).stream()
                .collect(Collectors.toMap(FieldOption::getName, FieldOption::getValueKey, (a, b) -> a));
        List<String> chosen = new ArrayList<>();
        for (String name : single ? new String[] {text} : text.split(java.util.regex.Pattern.quote(splitStr))) {
            if (!keys.containsKey(name.trim())) {
                return null;
            }
            chosen.add(keys.get(name.trim()));
        }
        return String.join(",", chosen);
    }
}
