// Stand-in for the form engine's Excel export helper (Apache POI underneath).
package com.zalmevel.common.form.excel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExportExcel {
    private static final String LIST_SHEET = "hidden_lists";

    private final Workbook workbook = new XSSFWorkbook();

    private final Sheet sheet;

    private final Map<Short, CellStyle> colorStyles = new HashMap<>();

    private Sheet listSheet;

    private Drawing<?> drawing;

    public ExportExcel(String title, List<String> headerList) {
        sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(title));
        CellStyle headStyle = workbook.createCellStyle();
        Font font = workbook.createFont();
        font.setBold(true);
        headStyle.setFont(font);
        Row header = sheet.createRow(0);
        for (int i = 0; i < headerList.size(); i++) {
            Cell cell = header.createCell(i);
            cell.setCellValue(headerList.get(i));
            cell.setCellStyle(headStyle);
            sheet.setColumnWidth(i, 20 * 256);
        }
    }

    /** Writes the rows below the header, with each cell's colour and comment. */
    public ExportExcel setRowData(List<RowData> rows) {
        CreationHelper helper = workbook.getCreationHelper();
        for (int r = 0; r < rows.size(); r++) {
            Row row = sheet.createRow(r + 1);
            for (CellData data : rows.get(r).getCells()) {
                Cell cell = row.createCell(data.getIndex());
                cell.setCellValue(ExcelUtil.valueToString(data.getValue()));
                if (data.getColor() != null) {
                    cell.setCellStyle(colorStyles.computeIfAbsent(data.getColor(), color -> {
                        CellStyle style = workbook.createCellStyle();
                        style.setFillForegroundColor(color);
                        style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                        return style;
                    }));
                }
                if (data.getComment() != null && !data.getComment().isEmpty()) {
                    if (drawing == null) {
                        drawing = sheet.createDrawingPatriarch();
                    }
                    ClientAnchor anchor = helper.createClientAnchor();
                    anchor.setCol1(data.getIndex());
                    anchor.setCol2(data.getIndex() + 3);
                    anchor.setRow1(r + 1);
                    anchor.setRow2(r + 4);
                    Comment comment = drawing.createCellComment(anchor);
                    comment.setString(helper.createRichTextString(data.getComment()));
                    cell.setCellComment(comment);
                }
            }
        }
        return this;
    }

    /** Defines one named list per cascade level: the first-level names under each ferName, the children under each option name. */
    public void setDoubleSelect(List<String> ferNameList, List<List<String>> namesList, Map<String, Map<String, List<String>>> namesMaps) {
        for (String ferName : ferNameList) {
            Map<String, List<String>> lists = namesMaps.get(ferName);
            if (lists == null) {
                continue;
            }
            for (Map.Entry<String, List<String>> entry : lists.entrySet()) {
                if (entry.getValue() == null || entry.getValue().isEmpty() || workbook.getName(entry.getKey()) != null) {
                    continue;
                }
                Name name = workbook.createName();
                name.setNameName(entry.getKey());
                name.setRefersToFormula(writeList(entry.getValue()));
            }
        }
    }

    /**
     * Adds drop-down lists to rows 1..maxRow: itemsList 0 = plain options of optionsList, 1 = cascade (level 1 lists the
     * group's first-level names, deeper levels follow the column before), 2 = no list. strData fills the first data row.
     */
    public void setStrDataAll(List<String> strData, List<String> headerList, List<List<String>> optionsList, List<String> ferNameList,
            List<Integer> itemsList, List<Integer> comboIndexList, int maxRow) {
        Row first = sheet.getRow(1) == null ? sheet.createRow(1) : sheet.getRow(1);
        for (int i = 0; i < strData.size(); i++) {
            if (strData.get(i) != null && !strData.get(i).isEmpty()) {
                first.createCell(i).setCellValue(strData.get(i));
            }
        }
        int group = -1;
        for (int i = 0; i < headerList.size(); i++) {
            int item = i < itemsList.size() && itemsList.get(i) != null ? itemsList.get(i) : 0;
            Integer level = i < comboIndexList.size() ? comboIndexList.get(i) : null;
            String formula = null;
            if (item == 0) {
                List<String> options = i < optionsList.size() ? optionsList.get(i) : null;
                if (options != null && !options.isEmpty()) {
                    formula = writeList(options);
                }
            } else if (item == 1 && level != null && level == 1) {
                group++;
                if (group < ferNameList.size() && workbook.getName(ferNameList.get(group)) != null) {
                    formula = ferNameList.get(group);
                }
            } else if (item == 1 && i > 0) {
                formula = "INDIRECT(" + CellReference.convertNumToColString(i - 1) + "2)";
            }
            if (formula != null) {
                DataValidationHelper helper = sheet.getDataValidationHelper();
                DataValidation validation = helper.createValidation(helper.createFormulaListConstraint(formula),
                        new CellRangeAddressList(1, Math.max(1, maxRow), i, i));
                validation.setShowErrorBox(true);
                sheet.addValidationData(validation);
            }
        }
    }

    public ExportExcel write(HttpServletResponse response, String fileName) throws IOException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''"
                + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replace("+", "%20"));
        workbook.write(response.getOutputStream());
        return this;
    }

    public ExportExcel dispose() {
        try {
            workbook.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** Writes the values into a new row of the hidden list sheet and returns the absolute reference to them. */
    private String writeList(List<String> values) {
        if (listSheet == null) {
            listSheet = workbook.createSheet(LIST_SHEET);
            workbook.setSheetHidden(workbook.getSheetIndex(listSheet), true);
        }
        int rowIndex = listSheet.getPhysicalNumberOfRows();
        Row row = listSheet.createRow(rowIndex);
        for (int i = 0; i < values.size(); i++) {
            row.createCell(i).setCellValue(values.get(i));
        }
        String lastCol = CellReference.convertNumToColString(Math.max(values.size() - 1, 0));
        return LIST_SHEET + "!$A$" + (rowIndex + 1) + ":$" + lastCol + "$" + (rowIndex + 1);
    }
}
