/*
 * Serves the REST endpoints of a multi-step Excel import that turns workbook sheets into forms and
 * can load their rows as data. uploadExcel downloads the file, checks its size, row and column
 * limits, and caches the workbook bytes, file name and sheet names under keys tied to the current
 * employee. editeExcel and saveExcel read those cached entries back, so an upload must come first
 * for the same user. editeExcel previews headers and sample rows, and saveExcel builds components,
 * creates one form per sheet and hands rows to a module-specific service. findImportRate,
 * removeCash and exportWrong read or clear the progress and wrong-row entries, and every path
 * parses into ExcelUtil before reading sheets from it.
 */
package com.zalmevel.form.controller.formimport;

import cn.hutool.core.io.IoUtil;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.editable.CheckBox;
import com.zalmevel.common.form.component.editable.DateComponent;
import com.zalmevel.common.form.component.editable.Ebuilder;
import com.zalmevel.common.form.component.editable.RadioBox;
import com.zalmevel.common.form.component.editable.Select;
import com.zalmevel.common.form.component.editable.SelectMultiple;
import com.zalmevel.common.form.component.editable.TimeComponent;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.core.FormCompService;
import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.dto.layout.component.ComponentConfigDto;
import com.zalmevel.common.form.excel.CellData;
import com.zalmevel.common.form.excel.ExcelUtil;
import com.zalmevel.common.form.excel.ExportExcel;
import com.zalmevel.common.form.excel.FormImportBuilderService;
import com.zalmevel.common.form.excel.RowData;
import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.excel.model.ImportRate;
import com.zalmevel.common.form.excel.model.SheetData;
import com.zalmevel.common.form.excel.param.UploadDataParam;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.utils.FieldFixColumnExtNamesService;
import com.zalmevel.common.form.formapi.FormExtendApiService;
import com.zalmevel.common.form.formapi.FormImportAPIService;
import com.zalmevel.common.form.imports.FormImportEditExcelResult;
import com.zalmevel.common.form.imports.FormImportRateResult;
import com.zalmevel.common.form.imports.FormImportSaveExcelResult;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.FormType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormCompParam;
import com.zalmevel.common.form.param.FormImportParam;
import com.zalmevel.common.form.param.form.imports.BaseParam;
import com.zalmevel.common.form.param.form.imports.FormImportEditExcelParam;
import com.zalmevel.common.form.param.form.imports.FormImportSaveExcelParam;
import com.zalmevel.common.form.redis.FormRedisGenericCacheManager;
import com.zalmevel.common.form.util.CommonUtils;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.LayoutComponentEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.file.ud.api.FileDownloadService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单设计-excel导入
 *
 * <p>Title: FormImportController</p>
 * <p>Description: FormImportController</p>
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/import", "/papi/{module}/form/import",
        "/api/{module}/{type}/form/import", "/api/form/import/test",
        "/papi/{module}/{type}/form/import"})
public class FormImportController extends FormBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(FormImportController.class);

    // Reads cached import entries by the keys that formImportApiService.getImportCacheKey builds,
    // while writes go through formImportApiService's own setters; both sides must use the same key
    // name and employee for a read to find anything.
    @Autowired
    private FormRedisGenericCacheManager formRedisGenericCacheManager;

    @Autowired
    private FormImportAPIService formImportApiService;

    // Fetches the uploaded workbook by its file id in uploadExcel, the only download in this
    // controller; the later steps work from the bytes cached there.
    @Autowired
    private FileDownloadService fileDownloadService;

    // Used only to delete forms already created in the same request when a later form in saveExcel
    // fails to be created.
    @Resource
    private FormService formService;

    // First import step: downloads the workbook named by fileId, enforces the size, row and column
    // limits, caches its bytes, name and sheet names for the current employee, and returns parsed
    // sheet data with the module's storage settings and a table-name prefix. A null download is
    // reported as an error, but a stream that cannot be opened yields a success carrying an empty
    // map.
    @RequestMapping(value = "/uploadExcel")
    public WeaResult<Map<String, Object>> uploadExcel(@RequestBody UploadDataParam uploadDataParam) throws Exception {
        Long fileId = uploadDataParam.getFileId();
        ModuleSource module = uploadDataParam.getModule();
        Map<String, Object> customMap = uploadDataParam.getCustomMap();
        Map<String, Object> resultBeanMap = new HashMap<>();
        WeaResult result;
        SimpleEmployee employee = getCurrentUser();
        FileData fileData = fileDownloadService.downloadFile(fileId);
        if (fileData == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(16090L, "导入文件错误"), true);
        }
        // The stream is fetched inside its own try so a failure is only logged; the null check
        // below then ends the request with an empty success result.
        InputStream is = null;
        try {
            is = fileData.getInputStream();
        } catch (Exception e) {
            logger.error("获取文件流失败：", e);
        }
        if (is == null) {
            return WeaResult.success(resultBeanMap);
        }

        List<SheetData> sheetDatas = null;
        try {
            // Parsing must come before getSheet and getSheetDataList, which read the workbook held
            // by ExcelUtil rather than taking it as an argument.
            ExcelUtil.parse(is);
            String excelFileName = fileData.getFileObj().getName();
            // The size limit is checked only after parsing, so an oversized file is still parsed
            // in full before it is rejected.
            if (fileData.getFileObj().getSize() > ExcelUtil.MAX_IMPORT_SIZE) {
                return WeaResult.fail(SystemEnv.getHtmlLabelName(50544L, "文件过大") + "," + SystemEnv.getHtmlLabelName(50545L, "请重新导入"), true);
            }
            // getLastRowNum is zero-based, so a first sheet whose last used row has index 3000
            // passes and one with index 3001 fails; only sheet 0 is checked here.
            if (ExcelUtil.getSheet(0).getLastRowNum() > 3000) {
                return WeaResult.fail("excel" + SystemEnv.getHtmlLabelName(50546L, "数据不能超过") + 3000 + SystemEnv.getHtmlLabelName(50547L, "行"), true);
            }

            // Each returned SheetData exposes its sheet index, name and highest column index; the
            // loop below rejects the whole upload as soon as any sheet's column index passes the
            // limit.
            sheetDatas = ExcelUtil.getSheetDataList(0, 99);
            for (SheetData sheetData : sheetDatas) {
                if (sheetData.getMaxColumnIndex() > 501) {
                    return WeaResult.fail("excel" + SystemEnv.getHtmlLabelName(50546L, "数据不能超过") + 500 + SystemEnv.getHtmlLabelName(50548L, "列"), true);
                }
            }

            resultBeanMap.put("excelFileName", excelFileName);

            // The sheet-name map, keyed by sheet index, is what editeExcel and saveExcel later use
            // to name forms and report empty sheets; nothing is cached when no sheet data came
            // back.
            if (CollectionUtils.isNotEmpty(sheetDatas)) {
                Map<Integer, String> sheetNameMap = new HashMap<>();
                for (SheetData sheetData : sheetDatas) {
                    sheetNameMap.put(sheetData.getSheetIndex(), sheetData.getName());
                }
                formImportApiService.setMapCache("sheetName", sheetNameMap, employee);
            }

            // The raw bytes are cached rather than the parsed sheets, so each later step re-parses
            // the workbook from them; all three entries are stored against the same employee.
            byte[] data = fileData.getData();
            formImportApiService.setByteCache("excel", data, employee);
            formImportApiService.setStringCache("fileName", excelFileName, employee);
            resultBeanMap.put("fileid", fileId.toString());

            //自定义处理sheetdatas
            FormImportBuilderService formImportBuilderService = getRealService(module.name(), "FormImportBuilderService", FormImportBuilderService.class);
            // The module's own FormImportBuilderService may replace the sheet data before it is
            // returned; any exception from it is caught below and reported as an import file
            // error.
            sheetDatas = formImportBuilderService.getSheetDataList(fileId, sheetDatas, customMap, employee);

        } catch (Exception e) {
            logger.error("err", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(16090L, "导入文件错误"), true);
        } finally {
            IoUtil.close(is);
            fileData.closeStream();
        }
        // The list returned to the client is the one the module service produced, not the raw
        // parse.
        resultBeanMap.put("sheetDatas", sheetDatas);
        FormCompParam formCompParam = new FormCompParam();
        formCompParam.setCustomParam(uploadDataParam.getCustomParam());
        // Storage settings are attached only when the module's FormCompService reports success; a
        // failure there does not fail the upload.
        result = getRealService(module.name(), "FormCompService", FormCompService.class).queryFormStorageSetting(formCompParam, employee);
        if (result.isStatus()) {
            List<String> list = (List<String>) result.getData();
            resultBeanMap.put("storageSettings", list);
        }

        // Only the ebuilderform module gets the uf_ prefix, compared case-insensitively against
        // the enum's string form; every other module gets an empty prefix.
        String prefix = "";
        if ("ebuilderform".equalsIgnoreCase(module.toString())) {
            prefix = "uf_";
        }
        resultBeanMap.put("tableNamePrefix", prefix);
        return WeaResult.success(resultBeanMap);
    }

    // Second step: re-parses the cached workbook and, for each requested sheet, returns the header
    // cells at rowIndex, a preview of the rows after it and a suggested form name. An empty
    // request list is rejected, and a missing cached workbook means the upload must be repeated.
    @RequestMapping(value = "/editeExcel")
    public WeaResult<List<FormImportEditExcelResult>> editeExcel(@RequestBody FormImportParam param) {
        List<FormImportEditExcelParam> editExcelParams = param.getEditExcelParams();
        if (CollectionUtils.isNotEmpty(editExcelParams)) {
            SimpleEmployee employee = getCurrentUser();
            List<FormImportEditExcelResult> resultList = new ArrayList<>();
            byte[] data = (byte[]) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey("excel", employee));
            String fileName = (String) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey("fileName", employee));

            // The sheet-name map may be absent from the cache; in that case each form name falls
            // back to the file name below.
            Map<Integer, String> sheetName = (Map<Integer, String>) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey("sheetName", employee));
            if (data == null) {
                return WeaResult.fail(SystemEnv.getHtmlLabelName(181332L, "未获取需要导入的excel数据") + "," + SystemEnv.getHtmlLabelName(50545L, "请重新导入"), true);
            }
            InputStream is = new ByteArrayInputStream(data);
            // The stream is closed straight after parsing because the loop below reads only from
            // the workbook ExcelUtil now holds.
            ExcelUtil.parse(is);
            try {
                is.close();
            } catch (IOException e) {
                logger.error("editeExcel err", e);
            }

            for (FormImportEditExcelParam excelParam : editExcelParams) {
                FormImportEditExcelResult result = new FormImportEditExcelResult();
                Integer sheetIndex = excelParam.getSheetIndex();
                // A missing rowIndex means the header is on row 0.
                int rowIndex = excelParam.getRowIndex() == null ? 0 : excelParam.getRowIndex();
                // The form name comes from the cached sheet name for this index; when that is
                // empty it becomes the file name cut at its last dot, so an unnamed sheet in
                // book.xlsx yields book.
                String formName = sheetName != null && StringUtils.isNotEmpty(sheetName.get(sheetIndex)) ? sheetName.get(sheetIndex) : "";
                if (StringUtils.isEmpty(formName) && fileName != null && fileName.length() > 0) {
                    formName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                Sheet sheet = ExcelUtil.getSheet(sheetIndex);
                // Column configs and preview rows share the bounds rowIndex + 1 and rowIndex +
                // 100, so with a header at row 2 both start at row 3 with an upper bound of 102;
                // the title cells are then read from the header row using those configs.
                Map<Integer, ComponentConfigDto> columnComponentConfig = ExcelUtil.getColumnComponentConfig(sheet, rowIndex + 1, rowIndex + 99 + 1);
                List<RowData> rowDatas = ExcelUtil.getRowDatas(sheet, rowIndex + 1, rowIndex + 99 + 1);
                List<CellData> titleList = ExcelUtil.getRowDataByConfig(sheet, columnComponentConfig, rowIndex);
                result.setSheetIndex(sheetIndex);
                result.setRowIndex(rowIndex);
                result.setTitleList(titleList);
                result.setRowDatas(rowDatas);
                result.setFormName(formName);
                resultList.add(result);
            }
            return WeaResult.success(resultList);
        } else {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(219894L, "导入Sheet不能为空"), true);
        }
    }

    // Checks a list of proposed form names against existing forms of the request's module and
    // fails with the repeated names joined into one message; success carries an empty map.
    @RequestMapping(value = "/checkName")
    public WeaResult<Map<String, Object>> checkName(@RequestBody FormImportParam param) {
        Map<String, Object> resultBeanMap = new HashMap<>(16);
        ModuleSource module = param.getModule();
        List<String> formNames = param.getFormNames();
        SimpleEmployee employee = getCurrentUser();
        String actionMsg = checkFormNameRepeat(formNames, module, employee);
        if (StringUtils.isNotEmpty(actionMsg)) {
            return WeaResult.fail(actionMsg, true);
        }
        return WeaResult.success(resultBeanMap);
    }

    // Removes the import cache entry for each given rate key, then echoes the keys and merges the
    // param's fields into the result map; a null or empty key list removes nothing. The parameter
    // has no @RequestBody, so Spring binds it from request parameters rather than a JSON body.
    @RequestMapping(value = "/removeCash")
    public WeaResult<Map<String, Object>> removeCash(FormImportParam param) {
        List<String> rateKeys = param.getRateKeys();
        SimpleEmployee employee = getCurrentUser();
        Map<String, Object> resultBeanMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(rateKeys)) {
            for (String rateKey : rateKeys) {
                formImportApiService.removeImportCache(rateKey, employee);
            }
        }
        resultBeanMap.put("rateKeys", rateKeys);
        CommonUtils.object2MapNotCovered(resultBeanMap, param);
        return WeaResult.success(resultBeanMap);
    }

    // Reports progress for each rate key by reading the ImportRate cached under it; a key with no
    // entry still yields a result, with a null ImportRate. Like removeCash, the parameter is bound
    // from request parameters.
    @RequestMapping(value = "/findImportRate")
    public WeaResult<List<FormImportRateResult>> findImportRate(FormImportParam param) {
        List<FormImportRateResult> resultList = new ArrayList<>();
        List<String> rateKeys = param.getRateKeys();
        SimpleEmployee employee = getCurrentUser();

        if (CollectionUtils.isNotEmpty(rateKeys)) {
            for (String rateKey : rateKeys) {
                ImportRate importRate = (ImportRate) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey(rateKey, employee));
                FormImportRateResult r = new FormImportRateResult();
                r.setRateKey(rateKey);
                r.setImportRate(importRate);
                resultList.add(r);
            }
        }
        return WeaResult.success(resultList);
    }

    //校验表单名称重复
    private String checkFormNameRepeat(List<String> formNames, ModuleSource module, SimpleEmployee employee) {
        // Builds a probe Form per name with the employee's tenant key and asks the module's form
        // engine how many forms match it; ebuilder and ebuilderform probes also get a freshly
        // generated target id. Returns null when the list is empty or nothing repeats. Example:
        // for names A, B and C where A and C exist, the message is A,C: followed by the localized
        // already-exists label.
        String actionMsg = null;
        if (CollectionUtils.isNotEmpty(formNames)) {
            StringBuilder repeatName = new StringBuilder();
            for (String formName : formNames) {
                Form checkform = new Form();
                if (ModuleSource.ebuilder.equals(module) || ModuleSource.ebuilderform.equals(module)) {
                    checkform.setTargetId(IdGenerator.generate());
                }
                checkform.setTenantKey(employee.getTenantKey());
                checkform.setName(formName);
                int count = this.getFormEngineApi(module).getFormNameCount(checkform, employee);

                if (count > 0) {
                    repeatName.append(formName).append(",");
                }
            }
            // The trailing comma added after each repeated name is dropped by the substring.
            if (StringUtils.isNotEmpty(repeatName.toString())) {
                actionMsg = repeatName.substring(0, repeatName.length() - 1) + ": " + SystemEnv.getHtmlLabelName(51043L, "表单名称已存在");
            }
        }
        return actionMsg;
    }

    // Final step: creates one form per requested sheet from its column definitions and, when
    // importData is true, queues that sheet's rows for the module's FormImportBuilderService to
    // save. The checks on all sheets run before any form is created; if creating one form throws,
    // forms already created in this request are deleted and every sheet's progress entry is reset.
    @RequestMapping(value = "/saveExcel")
    public WeaResult<List<FormImportSaveExcelResult>> saveExcel(HttpServletRequest request, @RequestBody FormImportParam param) {
        ModuleSource module = param.getModule();
        List<FormImportSaveExcelParam> saveExcelParams = param.getSaveExcelParams();
        FormType formType = param.getFormType();
        Boolean importData = param.getImportData();
        Long fileId = param.getFileId();
        Form form;
        FormLayoutVersion layout;
        WeaResult result;
        SimpleEmployee employee = getCurrentUser();
        List<FormImportSaveExcelResult> resultList = new ArrayList<>();
        Map<Integer, String> sheetNameMap;

        // Sheet names cached by uploadExcel; the validation pass reads a name from this map for
        // every sheet, which needs the upload step to have cached it.
        sheetNameMap = (Map<Integer, String>) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey("sheetName", employee));
        //创建的表单
        List<String> createdRateKeys = new ArrayList<>();
        // Forms created so far in this request, kept so they can be deleted if a later sheet's
        // creation throws; createdRateKeys likewise collects every sheet's rate key so all their
        // progress entries can be reset then.
        List<Form> createdForms = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(saveExcelParams)) {
            StringBuilder emptySheetName = new StringBuilder();
            StringBuilder emptyCompsSheetName = new StringBuilder();
            List<String> formNames = new ArrayList<>();
            Map<Integer, List<LayoutComponentEntity>> compMap = new HashMap<>();
            // A missing or empty cached workbook fails the request before any id is generated.
            byte[] bytes = (byte[]) formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey("excel", employee));
            if (bytes == null || bytes.length == 0) {
                return WeaResult.fail("excel" + SystemEnv.getHtmlLabelName(51044L, "文件已失效") + "，" + SystemEnv.getHtmlLabelName(51045L, "请重新上传"), true);
            }

            InputStream is = new ByteArrayInputStream(bytes);
            ExcelUtil.parse(is);
            //列字段id映射
            Map<String, String> fieldIdMap = new HashMap<>(16);
            //sheetid和子表id的映射
            Map<Integer, BaseParam> sFormIdMap = new HashMap<>(16);
            // First pass over all sheets, before any components are built: generate a form id per
            // sheet and a field id per column, writing the field id into the column config. This
            // must finish first because a relation column on one sheet can point at another sheet,
            // and buildComps resolves those links through sFormIdMap and fieldIdMap.
            for (FormImportSaveExcelParam excelParam : saveExcelParams) {
                createdRateKeys.add(excelParam.getRateKey());
                long sFormId = IdGenerator.generate();
                BaseParam baseParam = new BaseParam();
                baseParam.setId(sFormId);
                baseParam.setName(excelParam.getFormName());
                sFormIdMap.put(excelParam.getSheetIndex(), baseParam);
                List<ColumnData> columnDatas = excelParam.getColumnDatas();
                for (ColumnData columnData : columnDatas) {
                    JSONObject config = columnData.getConfig();
                    String fieldId = String.valueOf(IdGenerator.generate());
                    config.put("fieldId", fieldId);
                    columnData.setConfig(config);
                    // Keys join sheet and column index, so column 3 of sheet 1 is stored under
                    // 1_3.
                    fieldIdMap.put(excelParam.getSheetIndex() + "_" + columnData.getColIndex(), fieldId);
                }
            }
            //处理物理表名
            Set<String> tableNameList = new HashSet<>();
            boolean physicalTable;
            FormCompParam formCompParam = new FormCompParam();
            formCompParam.setCustomParam(param.getCustomParam());
            // A failed storage-setting lookup aborts before any sheet is checked.
            result = getRealService(module.toString(), FormCompService.class.getSimpleName(), FormCompService.class).queryFormStorageSetting(formCompParam, getCurrentUser());
            if (!result.isStatus()) {
                return WeaResult.fail(SystemEnv.getHtmlLabelName(300609L, "获取表单类型失败"), true);
            }
            List<String> storageSettings = (List<String>) result.getData();
            // The first storage setting decides for every sheet in the request whether its form
            // uses a physical table, which holds only when the setting equals physical.
            String storageSetting = storageSettings.get(0);
            for (FormImportSaveExcelParam excelParam : saveExcelParams) {
                FormImportSaveExcelResult saveExcelResult = new FormImportSaveExcelResult();
                Integer sheetIndex = excelParam.getSheetIndex();
                Integer rowIndex = excelParam.getRowIndex() == null ? 0 : excelParam.getRowIndex();
                String rateKey = excelParam.getRateKey();
                String formName = excelParam.getFormName();
                physicalTable = "physical".equals(storageSetting);
                // 物理表名称重复
                excelParam.setPhysicalTable(physicalTable);
                // Table names are checked for repeats within this request only; a second sheet
                // asking for the same name fails the whole request, and empty names are not
                // tracked.
                String tableName = excelParam.getTableName();
                if (StringUtils.isNotEmpty(tableName)) {
                    if (tableNameList.contains(tableName)) {
                        return WeaResult.fail(SystemEnv.getHtmlLabelName(203380L, "物理表名称：") + tableName + SystemEnv.getHtmlLabelName(203383L, "已存在！"), true);
                    } else {
                        tableNameList.add(tableName);
                    }
                }
                String splitStr = excelParam.getSplitStr();
                List<ColumnData> columnDatas = excelParam.getColumnDatas();
                String sheetName = sheetNameMap.get(sheetIndex);
                //处理子表id
                BaseParam baseParam = sFormIdMap.get(sheetIndex);
                Long sFormId = baseParam.getId();
                excelParam.setsFormId(sFormId);
                saveExcelResult.setSheetIndex(sheetIndex);
                saveExcelResult.setRateKey(rateKey);
                saveExcelResult.setFormName(formName);
                saveExcelResult.setPhysicalTable(physicalTable);
                saveExcelResult.setSplitStr(excelParam.getSplitStr());
                // A missing required flag counts as false.
                saveExcelResult.setRequired(excelParam.getRequired() == null ? false : excelParam.getRequired());
                saveExcelResult.setColumnDatas(columnDatas);
                saveExcelResult.setEmployee(employee);
                // When a progress entry already exists for this rate key, the sheet's result is
                // collected, and after the loop those results are returned without creating any
                // form.
                if (formRedisGenericCacheManager.getGeneric(formImportApiService.getImportCacheKey(rateKey, employee)) != null) {
                    resultList.add(saveExcelResult);
                }
                // A sheet with no columns is noted by its cached sheet name; buildComps then
                // returns an empty list for it, so the same name is also noted as having no
                // components.
                if (columnDatas == null || columnDatas.size() == 0) {
                    emptySheetName.append(sheetName).append(",");
                }
                formNames.add(formName);
                // An empty component list, whether from no columns, no known type or every
                // conversion failing, means the sheet is noted for the error below instead of
                // being stored in compMap.
                List<LayoutComponentEntity> comps = buildComps(module, columnDatas, splitStr, sheetIndex, rowIndex, sFormIdMap, fieldIdMap, employee);
                if (comps.size() == 0) {
                    emptyCompsSheetName.append(sheetName).append(",");
                    continue;
                } else {
                    compMap.put(sheetIndex, comps);
                }
            }

            // The checks run in this order: existing progress entries, sheets without columns,
            // form names that already exist, then sheets whose columns produced no components; the
            // first that applies decides the response.
            if (CollectionUtils.isNotEmpty(resultList)) {
                return WeaResult.success(resultList);
            }
            if (StringUtils.isNotEmpty(emptySheetName.toString())) {
                return WeaResult.fail(emptySheetName.substring(0, emptySheetName.length() - 1) + ": "
                        + SystemEnv.getHtmlLabelName(50580L, "表单字段不能为空"), true);
            }
            //其它部分校验
            if (CollectionUtils.isNotEmpty(formNames)) {
                String actionMsg = checkFormNameRepeat(formNames, module, employee);
                if (StringUtils.isNotEmpty(actionMsg)) {
                    return WeaResult.fail(actionMsg, true);
                }
            }
            if (StringUtils.isNotEmpty(emptyCompsSheetName.toString())) {
                return WeaResult.fail(emptyCompsSheetName.substring(0, emptyCompsSheetName.length() - 1) + ": "
                        + SystemEnv.getHtmlLabelName(50580L, "表单字段不能为空"), true);
            }

            List<FormImportParam> params = new ArrayList<>();
            // Second pass: with every sheet validated, the forms are created one by one in request
            // order.
            for (FormImportSaveExcelParam excelParam : saveExcelParams) {
                FormImportSaveExcelResult saveExcelResult = new FormImportSaveExcelResult();
                Integer sheetIndex = excelParam.getSheetIndex();
                int rowIndex = excelParam.getRowIndex() == null ? 0 : excelParam.getRowIndex();
                String rateKey = excelParam.getRateKey();
                String formName = excelParam.getFormName();
                Boolean isPhysicalTable = excelParam.getPhysicalTable();
                String tableName = excelParam.getTableName();
                String splitStr = excelParam.getSplitStr();
                Boolean required = excelParam.getRequired() == null ? false : excelParam.getRequired();
                List<ColumnData> columnDatas = excelParam.getColumnDatas();
                // For physical tables the table name may not equal, ignoring case, any of the
                // module's fixed column extension names; this check is made per sheet, so earlier
                // sheets of the same request may already have been created when it fails.
                List<String> fieldFixColumnExtNames = SpringContext.getRealService(module.name(), "FieldFixColumnExtNamesService", FieldFixColumnExtNamesService.class).getFieldFixColumnExtNames();
                if (isPhysicalTable && CollectionUtils.isNotEmpty(fieldFixColumnExtNames)) {
                    for (String fixColumnName : fieldFixColumnExtNames) {
                        if (fixColumnName.equalsIgnoreCase(tableName)) {
                            return WeaResult.fail(formName + ": " + SystemEnv.getHtmlLabelName(120501L, "数据库表名称") + SystemEnv.getHtmlLabelName(199612L, "不能与固定列名一致。"), true);
                        }
                    }
                }
                saveExcelResult.setRateKey(rateKey);
                saveExcelResult.setFormName(formName);
                saveExcelResult.setPhysicalTable(isPhysicalTable);
                saveExcelResult.setSplitStr(splitStr);
                saveExcelResult.setRequired(required);
                saveExcelResult.setColumnDatas(columnDatas);
                saveExcelResult.setEmployee(employee);
                // Column definitions are cached under columnDatas followed by the rate key, giving
                // one entry per sheet.
                formImportApiService.setColumnDataCache("columnDatas" + rateKey, columnDatas, employee);

                List<LayoutComponentEntity> comps = compMap.get(sheetIndex);

                FormInitDto formInitDto = new FormInitDto();
                Long sFormId = excelParam.getsFormId();
                // The form and a PC layout are built locally and handed to the module's
                // FormExtendApiService; the layout it returns replaces the local one and supplies
                // the stored form and its id for the data import below.
                form = bulidForm(sFormId, formName, module, formType, isPhysicalTable, tableName, employee);
                layout = buildFormLayout(form, employee);
                formInitDto.setForm(form);
                formInitDto.setFormLayout(layout);
                formInitDto.setBelongModule(FreeFormUtil.convertToBelongModule(module));
                formInitDto.setTerminalType(TerminalType.PC);
                formInitDto.setLayoutType(LayoutType.FLOW);
                formInitDto.setComps(comps);
                formInitDto.setPhysicalTable(isPhysicalTable);
                try {
                    layout = getRealService(module.name(), "FormExtendApiService", FormExtendApiService.class).createFormByInitDto(formInitDto, getCurrentUser());
                } catch (Exception e) {
                    logger.error("err", e);
                    // Rollback: delete forms created earlier in this request and set every sheet's
                    // progress, including sheets not reached yet, to an ImportRate of null, 0 and
                    // 0; the failing form itself was never added to createdForms.
                    for (Form createdForm : createdForms) {
                        formService.deleteFormAfterException(createdForm, employee);
                    }
                    for (String createdRateKey : createdRateKeys) {
                        ImportRate importRate = new ImportRate(null, 0, 0);
                        formImportApiService.setImportRateCache(createdRateKey, importRate, employee);
                    }
                    // A FormException's own message is shown with the form name; any other error's
                    // message is lowercased and matched against length-overflow phrases in English
                    // and Chinese, such as data too long for column, and reported as data too
                    // long, while anything else becomes a generic import failure.
                    if (e instanceof FormException) {
                        return WeaResult.fail(formName + ": " + e.getMessage(), true);
                    } else {
                        String message = e.getMessage() != null ? e.getMessage().toLowerCase() : "";
                        if (message.contains("data truncation: data too long for column")
                                || message.contains("长度超出定义")
                                || (message.contains("column ") && message.contains(" out of length"))
                                || message.contains("value too long for")
                                || message.contains("value too large for")
                                || message.contains("字符串截断")
                                || message.contains("中被截断")
                                || message.contains("将截断字符串或二进制数据")) {
                            return WeaResult.fail(formName + ": " + SystemEnv.getHtmlLabelName(241598L, "数据超长！请确保数据长度在合理范围。"), true);
                        } else {
                            return WeaResult.fail(formName + ": " + SystemEnv.getHtmlLabelName(181446L, "表单导入失败"), true);
                        }
                    }
                }
                createdForms.add(form);
                // These per-column configs tell ExcelUtil how to read each column's cells; columns
                // whose type is unknown are left out.
                Map<Integer, ComponentConfigDto> columnComponentMap = new HashMap<>();
                for (ColumnData columnData : columnDatas) {
                    JSONObject config = columnData.getConfig();
                    ComponentType componentType = ComponentConfig.getComponentKey(config.getString("type"));
                    if (componentType == null) {
                        continue;
                    }
                    String componentKey = componentType.name();
                    ComponentConfigDto componentConfigDto = null;
                    if (componentKey.equals(ComponentType.DateComponent.name())) {
                        String format = config.getString("format");
                        // A date column without a format is read as yyyy-MM-dd HH:mm; a time
                        // column carries its showSeconds flag, and every other type carries only
                        // its component key.
                        if (StringUtils.isBlank(format)) {
                            format = "yyyy-MM-dd HH:mm";
                        }
                        componentConfigDto = new ComponentConfigDto.Builder().componentKey(componentKey).format(format).build();
                    } else if (componentKey.equals(ComponentType.TimeComponent.name())) {
                        Boolean showSeconds = config.getBoolean("showSeconds");
                        componentConfigDto = new ComponentConfigDto.Builder().componentKey(componentKey).showSeconds(showSeconds).build();
                    } else {
                        componentConfigDto = new ComponentConfigDto.Builder().componentKey(componentKey).build();
                    }
                    columnComponentMap.put(columnData.getColIndex(), componentConfigDto);
                }

                //保存数据到数据库
                if (importData != null && importData) {
                    // Rows are read from just below the header with an upper bound of rowIndex +
                    // 3000, so with a header on row 0 the bounds are 1 and 3000.
                    Sheet sheet = ExcelUtil.getSheet(sheetIndex);
                    List<RowData> rowDatas = ExcelUtil.getRowDatasByConfig(sheet, columnComponentMap, rowIndex + 1, rowIndex + 2999 + 1);
                    if (CollectionUtils.isNotEmpty(rowDatas)) {
                        for (RowData rowData : rowDatas) {
                            List<CellData> cellDatas = rowData.getCells();
                            // A row whose first cell is blank gets the form name as that cell's
                            // value; rows with no cells are left unchanged.
                            if (cellDatas.size() > 0 && StringUtils.isBlank(cellDatas.get(0).getValue().toString())) {
                                cellDatas.get(0).setValue(formName);
                            }
                        }
                    }
                    try {
                        // Closing a ByteArrayInputStream has no effect, so repeating this for each
                        // importing sheet does not stop later sheets from being read through
                        // ExcelUtil.
                        is.close();
                    } catch (IOException e) {
                        logger.error("err", e);
                    }
                    // Everything the module service needs to store this sheet's rows is packed
                    // here, including the stored form and layout, the client address and the
                    // request's own settings; the rows are only queued in params and saved by
                    // saveFormImportData after the loop.
                    FormImportParam importParam = new FormImportParam();
                    importParam.setForm(layout.getForm());
                    importParam.setFormLayout(layout);
                    importParam.setFormId(layout.getForm().getId());
                    importParam.setRowDatas(rowDatas);
                    importParam.setSheetIndex(sheetIndex);
                    importParam.setRowIndex(rowIndex);
                    importParam.setRateKey(rateKey);
                    importParam.setClientIp(request.getRemoteAddr());
                    importParam.setFormName(formName);
                    importParam.setSplitStr(splitStr);
                    importParam.setRequired(required);
                    importParam.setColumnDatas(columnDatas);
                    importParam.setFormType(param.getFormType());
                    importParam.setImportData(param.getImportData());
                    importParam.setSaveExcelParams(param.getSaveExcelParams());
                    importParam.setModule(module);
                    importParam.setCustomParam(param.getCustomParam());
                    params.add(importParam);
                } else {
                    // Without a data import, the sheet's progress entry is set right away to an
                    // ImportRate of null, 0 and 0.
                    ImportRate importRate = new ImportRate(null, 0, 0);
                    formImportApiService.setImportRateCache(rateKey, importRate, employee);
                }
                // Each created sheet adds one result, in the same order in which its import param,
                // if any, was added to params.
                resultList.add(saveExcelResult);
            }
            FormImportBuilderService formImportBuilderService = getRealService(module.name(), "FormImportBuilderService", FormImportBuilderService.class);
            // saveFormImportData receives every queued sheet at once; its i-th map is attached to
            // the i-th entry of resultList, so the two lists are paired by position.
            List<Map<String, Object>> extraData = formImportBuilderService.saveFormImportData(params, sheetNameMap, fileId, employee);
            int size = extraData.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> map = extraData.get(i);
                resultList.get(i).setExtraData(map);
            }
        }
        return WeaResult.success(resultList);
    }

    // Builds an unsaved, enabled Form owned by the chosen form type; only ebuilder and
    // ebuilderform forms take the pre-generated sheet id as target id, and the physical flag and
    // table name are set only for physical tables.
    private Form bulidForm(Long sFormId, String formName, ModuleSource module, FormType formType, Boolean isPhysicalTable, String tableName, SimpleEmployee employee) {
        Form form = new Form();
        form.setName(formName);
        form.setStatus(FormStatus.enable);
        form.setOwnership(formType);
        form.setOperator(employee);
        form.setCreateTime(new Date());
        form.setModule(module);
        if (ModuleSource.ebuilder.equals(module) || ModuleSource.ebuilderform.equals(module)) {
            form.setTargetId(sFormId);
        }
        if (isPhysicalTable) {
            form.setPhysicalTable(true);
            form.setTableName(tableName);
        }
        return form;
    }

    // Builds an unsaved PC layout that takes its name and description from the form and records
    // the employee and creation time.
    private FormLayoutVersion buildFormLayout(Form form, SimpleEmployee employee) {
        FormLayoutVersion layout = new FormLayoutVersion();
        layout.setName(form.getName());
        layout.setDescribe(form.getDescribe());
        layout.setCreateTime(new Date());
        layout.setOperator(employee);
        layout.setLayoutType(com.zalmevel.common.form.layout.LayoutType.pc);
        return layout;
    }

    // Turns each column config into an editable component and lets the module's form engine lay
    // them out as FLOW components. A column is skipped when its config is null, has no type, names
    // an unknown type or throws while converting, the last case being logged. Returns an empty
    // list when no component survives, which saveExcel reports as a sheet with no fields.
    private List<LayoutComponentEntity> buildComps(ModuleSource module, List<ColumnData> columnDatas, String splitStr, Integer sheetIndex, Integer rowIndex, Map<Integer, BaseParam> sFormIdMap, Map<String, String> fieldIdMap, SimpleEmployee employee) {
        List<LayoutComponentEntity> comps = new ArrayList<>();
        List<Component> components = new ArrayList<>();
        if (columnDatas != null && columnDatas.size() > 0) {
            for (ColumnData data : columnDatas) {
                try {
                    JSONObject config = data.getConfig();
                    if (config != null && config.containsKey("type")) {
                        ComponentType componentType = ComponentConfig.getComponentKey(config.getString("type"));
                        if (componentType == null) {
                            continue;
                        }
                        String componentKey = componentType.name();
                        // The component class is found from the type key, a fresh instance is
                        // created and its toComponent(String) is called reflectively with the
                        // whole config as JSON; a class lacking that method or a no-argument
                        // constructor throws, and the column is skipped.
                        Class componentClass = ComponentConfig.getComponentClass(componentKey);
                        Method method = componentClass.getMethod("toComponent", String.class);
                        EditableComponent component = (EditableComponent) method.invoke(componentClass.newInstance(), config.toJSONString());
                        // Relation components take content as a JSON array, all others as a
                        // string; blank content is not applied.
                        if (StringUtils.isNotBlank(config.getString("content"))) {
                            if (ComponentConfig.isRelateComponent(componentKey)) {
                                component.setContent(config.getJSONArray("content"));
                            } else {
                                component.setContent(config.getString("content"));
                            }
                        }
                        // A blank date placeholder is filled from the format; any format other
                        // than these five leaves the placeholder blank.
                        if (componentKey.equalsIgnoreCase(ComponentType.DateComponent.toString())) {
                            DateComponent dateComponent = (DateComponent) component;
                            if(StringUtils.isBlank(dateComponent.getPlaceholder())) {
                                if ("yyyy-MM-dd HH:mm:ss".equals(dateComponent.getFormat())) {
                                    dateComponent.setPlaceholder(SystemEnv.getHtmlLabelName(210685L, "年-月-日 时:分:秒"));
                                } else if ("yyyy-MM-dd HH:mm".equals(dateComponent.getFormat())) {
                                    dateComponent.setPlaceholder(SystemEnv.getHtmlLabelName(210686L, "年-月-日 时:分"));
                                } else if ("yyyy-MM-dd HH".equals(dateComponent.getFormat())) {
                                    dateComponent.setPlaceholder(SystemEnv.getHtmlLabelName(265945L, "年-月-日 时"));
                                } else if ("yyyy-MM-dd".equals(dateComponent.getFormat())) {
                                    dateComponent.setPlaceholder(SystemEnv.getHtmlLabelName(217918L, "年-月-日"));
                                } else if ("yyyy-MM".equals(dateComponent.getFormat())) {
                                    dateComponent.setPlaceholder(SystemEnv.getHtmlLabelName(244325L, "年-月"));
                                }
                            }
                        }
                        if (componentKey.equalsIgnoreCase(ComponentType.TimeComponent.toString())) {
                            TimeComponent timeComponent = (TimeComponent) component;
                            if(StringUtils.isBlank(timeComponent.getPlaceholder())) {
                                // The time placeholder follows showSeconds, with seconds only when
                                // that flag is set.
                                if (timeComponent.isShowSeconds()) {
                                    timeComponent.setPlaceholder(SystemEnv.getHtmlLabelName(146345L, "时:分:秒"));
                                } else {
                                    timeComponent.setPlaceholder(SystemEnv.getHtmlLabelName(146363L, "时:分"));
                                }
                            }
                        }
                        // Radio boxes and single selects take each cell as one option, while check
                        // boxes and multi selects split cells into several options.
                        if (componentKey.equalsIgnoreCase(ComponentType.RadioBox.toString())) {
                            RadioBox radioBox = (RadioBox) component;
                            radioBox.setOptions(buildOptions(data, false, splitStr, sheetIndex, rowIndex));
                        }
                        if (componentKey.equalsIgnoreCase(ComponentType.CheckBox.toString())) {
                            CheckBox checkBox = (CheckBox) component;
                            checkBox.setOptions(buildOptions(data, true, splitStr, sheetIndex, rowIndex));
                        }
                        if (componentKey.equalsIgnoreCase(ComponentType.SelectMultiple.toString())) {
                            SelectMultiple selectMultiple = (SelectMultiple) component;
                            selectMultiple.setOptions(buildOptions(data, true, splitStr, sheetIndex, rowIndex));
                        }
                        if (componentKey.equalsIgnoreCase(ComponentType.Select.toString())) {
                            Select select = (Select) component;
                            select.setOptions(buildOptions(data, false, splitStr, sheetIndex, rowIndex));
                        }
                        // Relation column linking: the column's sheet index selects the target
                        // sheet's generated form id and name, and a numeric dataTitle is read as a
                        // column index on that sheet and swapped for that column's generated field
                        // id. Example: with sheet index 1 and dataTitle 3, key 1_3 is looked up; a
                        // title that is not numeric or has no entry is kept.
                        if (componentKey.equalsIgnoreCase(ComponentType.Ebuilder.toString())) {
                            Integer dataSheetIndex = data.getSheetIndex();
                            Ebuilder ebuilder = (Ebuilder) component;
                            if (dataSheetIndex != null) {
                                BaseParam baseParam = sFormIdMap.get(dataSheetIndex);
                                if (baseParam != null) {
                                    ebuilder.setSformId(baseParam.getId());
                                    ebuilder.setFormName(baseParam.getName());
                                }
                                if (StringUtils.isNotEmpty(ebuilder.getDataTitle()) && StringUtils.isNumeric(ebuilder.getDataTitle()) && fieldIdMap.containsKey(dataSheetIndex + "_" + ebuilder.getDataTitle())) {
                                    String fieldId = fieldIdMap.get(dataSheetIndex + "_" + ebuilder.getDataTitle());
                                    ebuilder.setDataTitle(fieldId);
                                }
                            }
                        }
                        components.add(component);
                    }
                } catch (Exception e) {
                    logger.error("err", e);
                }
            }
        }
        if (components.size() > 0) {
            // Components go to the engine only when at least one exists; otherwise the empty list
            // created above is returned.
            comps = getFormEngineApi(module).initComponent(components, LayoutType.FLOW, employee);
        }
        return comps;
    }

    // Collects option names from the column's cells below the header, with an upper bound of
    // rowIndex + 3000, dropping empty and literal null values. Collection stops before a cell once
    // 30 options exist, but a split cell may push the list past 30. When no option is found, three
    // localized placeholder options are added.
    private List<Option> buildOptions(ColumnData data, Boolean isSplit, String splitStr, Integer sheetIndex, Integer rowIndex) {
        List<Option> options = new ArrayList<>();
        Sheet sheet = ExcelUtil.getSheet(sheetIndex);
        List<CellData> cells = ExcelUtil.getColData(sheet, data.getColIndex(), rowIndex + 1, rowIndex + 2999 + 1);

        if (cells != null && cells.size() > 0) {
            for (CellData cellData : cells) {
                if (options.size() >= 30) {
                    break;
                }
                String name = ExcelUtil.valueToString(cellData.getValue());
                if (name.length() <= 0 || "null".equalsIgnoreCase(name)) {
                    continue;
                }
                if (isSplit) {
                    String[] names;
                    if (StringUtils.isNotEmpty(splitStr)) {
                        // Pattern.quote makes the separator literal, so a separator such as |
                        // splits on the bar itself rather than acting as regex alternation;
                        // without a separator, commas are used. Example: A,B,,C gives A, B and C,
                        // the empty part being skipped.
                        names = name.split(Pattern.quote(splitStr));
                    } else {
                        names = name.split(",");
                    }
                    for (String optName : names) {
                        if (optName == null || optName.length() <= 0) {
                            continue;
                        }
                        addOption(optName, options);
                    }
                } else {
                    addOption(name, options);
                }
            }
        }
        if (options.size() == 0) {
            addOption(SystemEnv.getHtmlLabelName(240415L, "选项1"), options);
            addOption(SystemEnv.getHtmlLabelName(240416L, "选项2"), options);
            addOption(SystemEnv.getHtmlLabelName(240417L, "选项3"), options);
        }
        return options;
    }

    // Each option gets the current list size as its order, so the first kept option has order 0,
    // plus a new random uid; whether a repeated name is kept depends on how Option defines equals.
    private void addOption(String name, List<Option> options) {
        Option opt = new Option();
        opt.setDefOption(false);
        opt.setIndex(0);
        opt.setName(name);
        opt.setOther(false);
        opt.setParent(null);
        opt.setOrder(options.size());
        opt.setSelectionId("");
        opt.setScore("0");
        opt.setUid(UUID.randomUUID().toString());
        if (!options.contains(opt)) {
            options.add(opt);
        }
    }

    // Writes the cached wrong rows to an Excel file in the response, using the cached column names
    // as headers and passing the file name without its extension to ExportExcel. With no cached
    // wrong rows nothing is written and success with an empty map is returned; a failure while
    // writing returns a failure carrying the exception message.
    @RequestMapping(
            value = {"/exportWrong"}
    )
    public WeaResult<Map<String, Object>> exportWrong(HttpServletResponse response) {
        Map<String, Object> resultBeanMap = new HashMap();
        SimpleEmployee employee = this.getCurrentUser();
        List<RowData> wrongDatas = (List) this.formRedisGenericCacheManager.getGeneric(this.formImportApiService.getImportCacheKey("wrongDatas", employee));
        List<ColumnData> columnDatas = (List) this.formRedisGenericCacheManager.getGeneric(this.formImportApiService.getImportCacheKey("columnDatas", employee));
        if (wrongDatas != null && wrongDatas.size() > 0) {
            try {
                String fileName = (String) this.formRedisGenericCacheManager.getGeneric(this.formImportApiService.getImportCacheKey("fileName", employee));
                String formName = "";
                if (fileName != null && fileName.length() > 0) {
                    formName = fileName.substring(0, fileName.lastIndexOf("."));
                }

                List<String> headerList = new ArrayList();

                for (ColumnData data : columnDatas) {
                    headerList.add(data.getName());
                }
                (new ExportExcel(formName + "", headerList)).setRowData(wrongDatas).write(response, fileName).dispose();
            } catch (Exception e) {
                logger.error("err", e);
                return WeaResult.fail(SystemEnv.getHtmlLabelName(50542L, "导出数据失败") + e.getMessage(), false);
            }
        }
        return WeaResult.success(resultBeanMap);
    }
}
