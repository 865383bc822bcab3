// Stand-in for the form engine's Excel reading helper (Apache POI underneath; the parsed workbook is kept per thread).
package com.zalmevel.common.form.excel;

import com.zalmevel.common.form.dto.layout.component.ComponentConfigDto;
import com.zalmevel.common.form.excel.model.SheetData;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.WorkbookUtil;

public final class ExcelUtil {
    public static final long MAX_IMPORT_SIZE = 10L * 1024 * 1024;

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final ThreadLocal<Workbook> WORKBOOK = new ThreadLocal<>();

    private ExcelUtil() {
    }

    public static void parse(InputStream is) {
        try {
            WORKBOOK.set(WorkbookFactory.create(is));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Sheet getSheet(int sheetIndex) {
        Workbook workbook = WORKBOOK.get();
        if (workbook == null) {
            throw new IllegalStateException("no Excel file has been parsed");
        }
        return workbook.getSheetAt(sheetIndex);
    }

    public static List<SheetData> getSheetDataList(int startRow, int endRow) {
        List<SheetData> list = new ArrayList<>();
        int count = WORKBOOK.get() == null ? 0 : WORKBOOK.get().getNumberOfSheets();
        for (int i = 0; i < count; i++) {
            list.add(sheetData(i, startRow, endRow));
        }
        return list;
    }

    public static List<SheetData> getSheetDataList(int startRow, int endRow, int sheetIndex) {
        return new ArrayList<>(Collections.singletonList(sheetData(sheetIndex, startRow, endRow)));
    }

    private static SheetData sheetData(int sheetIndex, int startRow, int endRow) {
        Sheet sheet = getSheet(sheetIndex);
        SheetData data = new SheetData();
        data.setSheetIndex(sheetIndex);
        data.setName(sheet.getSheetName());
        data.setRowDatas(getRowDatas(sheet, startRow, endRow));
        int max = 0;
        for (RowData row : data.getRowDatas()) {
            max = Math.max(max, row.getCells().size());
        }
        data.setMaxColumnIndex(max);
        return data;
    }

    /** Rows startRow (inclusive) to endRow (exclusive), every cell of each row. */
    public static List<RowData> getRowDatas(Sheet sheet, int startRow, int endRow) {
        return getRowDatas(sheet, startRow, endRow, 0, -1);
    }

    /** Rows startRow..endRow and columns startCol..endCol (end exclusive; endCol -1 = the row's last cell). */
    public static List<RowData> getRowDatas(Sheet sheet, int startRow, int endRow, int startCol, int endCol) {
        List<RowData> rows = new ArrayList<>();
        int last = Math.min(endRow, sheet.getLastRowNum() + 1);
        for (int r = Math.max(startRow, 0); r < last; r++) {
            Row row = sheet.getRow(r);
            int end = endCol >= 0 ? endCol : (row == null ? 0 : Math.max(row.getLastCellNum(), 0));
            RowData rowData = new RowData();
            for (int c = startCol; c < end; c++) {
                rowData.getCells().add(cellData(row, c));
            }
            rows.add(rowData);
        }
        return rows;
    }

    public static List<CellData> getColData(Sheet sheet, int colIndex, int startRow, int endRow) {
        List<CellData> cells = new ArrayList<>();
        int last = Math.min(endRow, sheet.getLastRowNum() + 1);
        for (int r = Math.max(startRow, 0); r < last; r++) {
            cells.add(cellData(sheet.getRow(r), colIndex));
        }
        return cells;
    }

    /** Guesses each column's component from its cells: dates, numbers, else text. */
    public static Map<Integer, ComponentConfigDto> getColumnComponentConfig(Sheet sheet, int startRow, int endRow) {
        Map<Integer, ComponentConfigDto> configs = new HashMap<>();
        int last = Math.min(endRow, sheet.getLastRowNum() + 1);
        int maxCol = 0;
        for (int r = Math.max(startRow, 0); r < last; r++) {
            Row row = sheet.getRow(r);
            maxCol = Math.max(maxCol, row == null ? 0 : row.getLastCellNum());
        }
        for (int c = 0; c < maxCol; c++) {
            boolean filled = false;
            boolean numeric = true;
            boolean date = true;
            for (int r = Math.max(startRow, 0); r < last; r++) {
                Row row = sheet.getRow(r);
                Cell cell = row == null ? null : row.getCell(c);
                if (cell == null || valueToString(cellValue(cell)).isEmpty()) {
                    continue;
                }
                filled = true;
                boolean isNumber = resultType(cell) == CellType.NUMERIC;
                numeric &= isNumber;
                date &= isNumber && DateUtil.isCellDateFormatted(cell);
            }
            String key = !filled ? "Text" : date ? "DateComponent" : numeric ? "NumberComponent" : "Text";
            ComponentConfigDto.Builder builder = new ComponentConfigDto.Builder().componentKey(key);
            if ("DateComponent".equals(key)) {
                builder = builder.format("yyyy-MM-dd HH:mm");
            }
            configs.put(c, builder.build());
        }
        return configs;
    }

    /** The cells of one row, for the columns that the configuration names. */
    public static List<CellData> getRowDataByConfig(Sheet sheet, Map<Integer, ComponentConfigDto> config, int rowIndex) {
        List<CellData> cells = new ArrayList<>();
        Row row = sheet.getRow(rowIndex);
        List<Integer> columns = new ArrayList<>(config.keySet());
        Collections.sort(columns);
        for (Integer c : columns) {
            cells.add(cellData(row, c));
        }
        return cells;
    }

    /** Rows startRow..endRow (end exclusive), columns 0 up to the highest configured column. */
    public static List<RowData> getRowDatasByConfig(Sheet sheet, Map<Integer, ComponentConfigDto> config, int startRow, int endRow) {
        int endCol = config.isEmpty() ? -1 : Collections.max(config.keySet()) + 1;
        return getRowDatas(sheet, startRow, endRow, 0, endCol);
    }

    public static String validateFileNameFilter(String fileName) {
        return fileName == null ? "" : fileName.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "");
    }

    public static String validateSheetName(String sheetName) {
        return WorkbookUtil.createSafeSheetName(sheetName);
    }

    public static String valueToString(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
        }
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value.toString().trim();
    }

    /** Numbers rounded to at most scale decimals; other values as in valueToString(Object). */
    public static String valueToString(Object value, int scale) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
        return valueToString(value);
    }

    private static CellData cellData(Row row, int colIndex) {
        CellData data = new CellData();
        data.setIndex(colIndex);
        data.setValue(cellValue(row == null ? null : row.getCell(colIndex)));
        return data;
    }

    private static CellType resultType(Cell cell) {
        return cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
    }

    /** Text as String, dates as formatted String, whole numbers as Long, other numbers as Double. */
    private static Object cellValue(Cell cell) {
        if (cell == null) {
            return "";
        }
        switch (resultType(cell)) {
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return valueToString(cell.getDateCellValue());
                }
                double d = cell.getNumericCellValue();
                return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
            default:
                return "";
        }
    }
}
