/*
 * Builds an .xls workbook with one sheet per subform from the field ids and data rows the client
 * sends, then uploads it as a temporary file and returns the uploaded file object.
 * batchExportSubFormData validates each ImportExportDetailParam and shapes it into a
 * SubFormExcelSheet: ordered header fields plus rows grouped by data index.
 * exportFormDataReportAsExcel then renders each sheet through setHeadStyle, and uploadFile sends
 * the temporary file and deletes it. Progress and outcome are kept in the session attributes
 * exportRate and exportFile, which the export resets on every call.
 */
package com.zalmevel.form.controller.subform.export;

import cn.hutool.core.io.FileUtil;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.excel.ExcelUtil;
import com.zalmevel.common.form.excel.SubFormExcelSheet;
import com.zalmevel.common.form.excel.param.ImportExportDetailParam;
import com.zalmevel.common.form.excel.param.ImportExportParam;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.stat.domain.dataStat.DataStatException;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.StringUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;
import com.zalmevel.file.ud.api.FileUploadService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.session.TeamsSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/subForm/export", "/api/{module}/{type}/form/subForm/export"})
public class SubFormExportController extends FormBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(SubFormExportController.class);
    // Used here only to hold the exportRate and exportFile attributes.
    @Autowired
    protected TeamsSession session;
    @Autowired
    private FormDataService formDataService;
    @Autowired
    private FileUploadService fileUploadService;
    @Autowired
    private FormFieldService formFieldService;

    @RequestMapping("/batchExportSubFormData")
    @ResponseBody
    public WeaResult<Object> batchExportSubFormData(@RequestBody ImportExportParam exportParam) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = exportParam.getModule();
        // The reset happens before any validation, so even a rejected request leaves exportRate at
        // 0 and no exportFile.
        session.setAttribute("exportRate", 0.0D);
        session.removeAttribute("exportFile");
        List<SubFormExcelSheet> sheetList = new ArrayList<>();
        List<ImportExportDetailParam> detailParams = exportParam.getImportExportDetailParams();
        if (CollectionUtils.isEmpty(detailParams)) {
            return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), SystemEnv.getHtmlLabelName(181331, "导出明细表数据列表不能为空"), true);
        }

        try {
            // The index i also builds the default sheet name when a subform has no name.
            for (int i = 0; i < detailParams.size(); i++) {
                ImportExportDetailParam detailParam = detailParams.get(i);
                SubFormExcelSheet sheet = new SubFormExcelSheet();
                List<FormDataDetail> formDataDetailList = detailParam.getDataDetails();
                // One bad entry fails the whole request, even when earlier sheets were already
                // built, so there is never a partial export.
                if (formDataDetailList == null) {
                    return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), SystemEnv.getHtmlLabelName(181334, "dataDetails参数异常"), true);
                }

                LinkedHashMap<Long, FormField> headMap = new LinkedHashMap<>();
                List<Long> fieldIds = detailParam.getFieldIds();
                if (fieldIds == null) {
                    return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), SystemEnv.getHtmlLabelName(181333, "导出明细表字段列不能为空"), true);
                }

                List<FormField> fieldList = this.formFieldService.getByIds(fieldIds, employee);
                // The fields are keyed by id so that the list below follows the order of fieldIds,
                // not the order the service returned them in.
                Map<Long, FormField> formFieldMap = FormUtils.listObjToMapKey(fieldList, Long.class, field -> field.getId());
                LinkedList<FormField> formFields = new LinkedList<>();
                // An id the service did not return adds a null entry. The loop below dereferences
                // it, and the resulting exception lands in the outer catch.
                fieldIds.forEach((fieldId) -> formFields.add(formFieldMap.get(fieldId)));

                // Only fields that belong to a subform become columns. headMap is a LinkedHashMap,
                // so column order follows fieldIds, and a duplicate id collapses into one column.
                for (FormField formField : formFields) {
                    if (formField.getSubForm() != null && formField.getSubForm().getId() != null) {
                        headMap.put(formField.getId(), formField);
                    }
                }

                // This loop edits the request's detail list in place, dropping details that have
                // no field or whose field was not requested. fieldIds.contains is a linear scan,
                // so the cost grows with details times ids.
                Iterator<FormDataDetail> iterator = formDataDetailList.iterator();

                while(iterator.hasNext()) {
                    FormDataDetail formDataDetail = iterator.next();
                    if (formDataDetail.getFormField() == null || !fieldIds.contains(formDataDetail.getFormField().getId())) {
                        iterator.remove();
                    }
                }

                // Checked only after filtering, so it also rejects requests where none of the
                // requested fields belongs to a subform.
                if (CollectionUtils.isEmpty(headMap)) {
                    return WeaResult.fail(WeaResultCodeEnum.BAD_REQUEST.getCode(), SystemEnv.getHtmlLabelName(181333, "导出明细表字段列不能为空"), true);
                }

                // Each distinct dataIndex becomes one row, and details with a null index are
                // dropped. groupingBy without a map supplier promises no order, so rows need not
                // follow input order.
                Map<Long, List<FormDataDetail>> listData = formDataDetailList.stream().filter((item) -> item.getDataIndex() != null).collect(Collectors.groupingBy(FormDataDetail::getDataIndex));
                // At most 255 columns are allowed, which stays under the 256-column limit of the
                // .xls format.
                int maxSize = 255;
                if (headMap.size() > maxSize) {
                    return WeaResult.fail(SystemEnv.getHtmlLabelName(50483, "导出的字段列不能超过255列"), true);
                }

                sheet.setHeadMap(headMap);
                sheet.setListData(listData);
                // Example: the third entry (i = 2) with a blank name gets the localized label
                // followed by "2".
                String sheetName = StringUtils.isBlank(detailParam.getSubFormName()) ? SystemEnv.getHtmlLabelName(32420, "明细表") + i : detailParam.getSubFormName();
                // Later this name is passed to workbook.createSheet. Two entries ending up with
                // the same name make POI throw there, and the outer catch handles it.
                sheetName = ExcelUtil.validateSheetName(sheetName);
                sheet.setSubFormName(sheetName);
                sheetList.add(sheet);
            }

            // The workbook is built only after every entry has passed validation.
            HSSFWorkbook workbook = this.exportFormDataReportAsExcel(sheetList);
            // The name is the title and "_" (omitted when the title is blank), then the localized
            // label, "_" and today's date as yyyyMMdd.
            String fileName = (StringUtils.isBlank(exportParam.getTitle()) ? "" : exportParam.getTitle() + "_") + SystemEnv.getHtmlLabelName(181339, "明细表导出") + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"));
            String type = ".xls";
            fileName = ExcelUtil.validateFileNameFilter(fileName);
            // createTempFile adds random characters between prefix and suffix. The name sent in
            // the upload is rebuilt separately as fileName + type.
            File exportFile = File.createTempFile(fileName, type);

            // This is a hand-written equivalent of try-with-resources. The stream is always
            // closed, and a close failure after a write failure is attached as a suppressed
            // exception instead of replacing it.
            try {
                FileOutputStream output = FileUtils.openOutputStream(exportFile);
                Throwable primaryException = null;

                try {
                    workbook.write(output);
                } catch (Throwable writeException) {
                    primaryException = writeException;
                    throw writeException;
                } finally {
                    if (output != null) {
                        if (primaryException != null) {
                            try {
                                output.close();
                            } catch (Throwable closeException) {
                                primaryException.addSuppressed(closeException);
                            }
                        } else {
                            output.close();
                        }
                    }

                }
            } catch (IOException e) {
                // An IOException from opening, writing or closing fails the export in the outer
                // catch; the incomplete temporary file is deleted, not uploaded.
                logger.error("导出明细表数据异常{}", e.getMessage(), e);
                FileUtil.del(exportFile);
                throw e;
            }

            // uploadFile turns this string into a value with EntityType.valueOf. It must match an
            // EntityType constant name, or the resulting IllegalArgumentException reaches the
            // outer catch.
            FileObj fileObj = this.uploadFile(exportFile, fileName + type, exportParam.getFormId(), module.toString(), employee);
            // The file object is both stored in the session and returned directly.
            this.session.setAttribute("exportFile", fileObj);
            return WeaResult.success(fileObj);
        } catch (Exception e) {
            // exportRate is set to -1 to mark the failure, and a fail result is returned.
            this.session.setAttribute("exportRate", -1.0D);
            logger.error("导出明细表数据异常{}", e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    // Uploads the file as a temporary file linked to formId, and wraps any upload failure in
    // DataStatException. The local file is deleted in the finally block, whether or not the upload
    // succeeded.
    private FileObj uploadFile(File file, String fileName, Long formId, String module, SimpleEmployee employee) throws DataStatException {
        // The second argument is the file's last-modified time in milliseconds, written as a
        // string.
        RemoteUploadParam uploadParam = new RemoteUploadParam(fileName, String.valueOf(file.lastModified()), EntityType.valueOf(module).toString());
        uploadParam.setCreateDoc(false);
        uploadParam.setTempFileFlag(true);
        uploadParam.setTempFileTime(1L);
        uploadParam.setRefId(formId);
        uploadParam.setSize(file.length());

        FileObj uploadedFile;
        try {
            uploadedFile = this.fileUploadService.uploadLocalFile(file, employee.getId(), "application/vnd.ms-excel", uploadParam);
        } catch (Exception e) {
            logger.error("异常{}", e.getMessage(), e);
            throw new DataStatException("生成pdf 失败");
        } finally {
            FileUtil.del(file);
        }

        return uploadedFile;
    }

    // sheetNumber counts sheets, starting at 1, and exportRate is written after every sheet as the
    // share of sheets done. Example: with 20 sheets, the tenth sheet gives 10 / 20 = 0.5.
    private HSSFWorkbook exportFormDataReportAsExcel(List<SubFormExcelSheet> sheetList) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        int sheetNumber = 1;

        for (SubFormExcelSheet sheet : sheetList) {
            this.setHeadStyle(sheet.getHeadMap(), sheet.getListData(), workbook, sheet.getSubFormName());
            this.session.setAttribute("exportRate", (double) sheetNumber / sheetList.size());

            ++sheetNumber;
        }

        return workbook;
    }

    // Lays out one sheet: row 0 holds the title merged across all columns, row 1 the field titles,
    // and rows 2 onward one row per dataIndex. When headers or listData is null, no sheet is
    // created at all.
    private void setHeadStyle(Map<Long, FormField> headers, Map<Long, List<FormDataDetail>> listData, HSSFWorkbook workbook, String subFormName) {
        if (headers != null && listData != null) {
            HSSFSheet sheet = workbook.createSheet(subFormName);
            // Width is in characters and applies to every column that has no explicit width.
            sheet.setDefaultColumnWidth(20);
            HSSFCellStyle titleStyle = workbook.createCellStyle();
            titleStyle.setAlignment(HorizontalAlignment.CENTER);
            titleStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            HSSFFont titleFont = workbook.createFont();
            titleFont.setFontName("Arial");
            titleFont.setFontHeightInPoints((short) 16);
            titleFont.setBold(true);
            titleStyle.setFont(titleFont);
            HSSFFont headerFont = workbook.createFont();
            headerFont.setFontName("Arial");
            headerFont.setFontHeightInPoints((short) 11);
            headerFont.setBold(true);
            headerFont.setColor(IndexedColors.WHITE.getIndex());
            HSSFCellStyle headStyle = workbook.createCellStyle();
            headStyle.setAlignment(HorizontalAlignment.CENTER);
            headStyle.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
            headStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            headStyle.setFont(headerFont);
            HSSFCellStyle contentStyle = workbook.createCellStyle();
            contentStyle.setAlignment(HorizontalAlignment.CENTER);
            contentStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            HSSFFont contentFont = workbook.createFont();
            contentFont.setFontName("Arial");
            contentFont.setFontHeightInPoints((short) 10);
            contentStyle.setFont(contentFont);

            try {
                HSSFRow titleRow = sheet.createRow(0);
                HSSFCell titleCell = titleRow.createCell(0);
                titleCell.setCellValue(new HSSFRichTextString(subFormName));
                titleCell.setCellStyle(titleStyle);
                // A single column gets no merge, because a one-cell region is not useful. With 4
                // headers, cells 0 through 3 of row 0 are merged.
                int lastCellIndex = headers.size() - 1;
                if (headers.size() > 1) {
                    CellRangeAddress titleRange = new CellRangeAddress(0, 0, 0, lastCellIndex);
                    sheet.addMergedRegion(titleRange);
                }

                HSSFRow headerRow = sheet.createRow(1);
                int cellI = 0;

                // Header cells and data cells both iterate headers in the same insertion order, so
                // each value lines up under its title.
                for (Map.Entry<Long, FormField> head : headers.entrySet()) {
                    HSSFCell cell = headerRow.createCell(cellI++);
                    cell.setCellValue(new HSSFRichTextString(head.getValue().getTitle()));
                    cell.setCellStyle(headStyle);
                }

                if (!listData.isEmpty()) {
                    int rowIndex = 2;

                    for (Map.Entry<Long, List<FormDataDetail>> dataEntry : listData.entrySet()) {
                        int cellIndex = 0;
                        HSSFRow row = sheet.createRow(rowIndex++);
                        List<FormDataDetail> formDataDetails = dataEntry.getValue();
                        Map<Long, FormDataDetail> formDataDetailMap = FormUtils.listObjToMapKey(formDataDetails, Long.class, detail -> detail.getFormField().getId());

                        for (Map.Entry<Long, FormField> head : headers.entrySet()) {
                            // A row with no detail for a column passes null to getDetailContent.
                            // Whatever that call throws is written into the cell below.
                            FormDataDetail formDataDetail = formDataDetailMap.get(head.getKey());
                            HSSFCell cell = row.createCell(cellIndex++);

                            try {
                                String detailContent = this.formDataService.getDetailContent(formDataDetail, headers);
                                cell.setCellValue(detailContent);
                                cell.setCellStyle(contentStyle);
                            } catch (Exception e) {
                                // A failing cell does not stop the export; the cell shows "Error:
                                // " followed by the exception message.
                                cell.setCellValue("Error: " + e.getMessage());
                                cell.setCellStyle(contentStyle);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Other failures are logged and fail the whole export, so no incomplete sheet is
                // reported as exported.
                logger.error("Error in setHeadStyle: {}", e.getMessage(), e);
                throw new IllegalStateException(e.getMessage(), e);
            }

        }
    }
}
