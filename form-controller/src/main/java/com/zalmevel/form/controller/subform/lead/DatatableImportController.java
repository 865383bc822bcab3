/*
 * Imports a spreadsheet into one detail (sub-form) table of a form, and exports a blank import
 * template and the rows that failed. uploadData checks an uploaded workbook's size, row count and
 * column count against the sub-form layout, then keeps its raw bytes in the session. generateData
 * reads those bytes back and parses the layout JSON into editable components. It then validates
 * each non-blank row cell by cell and turns accepted rows into FormDataDetail records, keeping
 * rejected rows in the session. exportDataTable writes those rejected rows back out, and
 * exportDataTpl builds the template with headers, option lists and cascading ranges. The steps
 * share state only through session attributes, so uploadData must run before generateData, and
 * generateData before exportDataTable.
 */
package com.zalmevel.form.controller.subform.lead;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.browser.service.option.FormOptionDataService;
import com.zalmevel.common.form.component.base.CheckMessage;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.component.base.Option;
import com.zalmevel.common.form.component.base.RelateComponent;
import com.zalmevel.common.form.component.complex.ComboSelect;
import com.zalmevel.common.form.component.complex.DateInterval;
import com.zalmevel.common.form.component.editable.DateComponent;
import com.zalmevel.common.form.component.editable.FormComponent;
import com.zalmevel.common.form.component.editable.Money;
import com.zalmevel.common.form.component.editable.Select;
import com.zalmevel.common.form.component.editable.Workflow;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.FormDataStatus;
import com.zalmevel.common.form.data.RelateService;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.excel.CellData;
import com.zalmevel.common.form.excel.ExcelUtil;
import com.zalmevel.common.form.excel.ExportExcel;
import com.zalmevel.common.form.excel.RowData;
import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.excel.model.ImportRate;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.excel.model.SheetData;
import com.zalmevel.common.form.exception.FormDataException;
import com.zalmevel.common.form.formapi.FormDataImportAPIService;
import com.zalmevel.common.form.formdataimport.FormDataImportEntity;
import com.zalmevel.common.form.formdataimport.FormDataImportService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.metadata.subform.SubFormService;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.ImportParam;
import com.zalmevel.form.util.ImportUtils;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.session.TeamsSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 明细表数据导入导出API
 */

@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/datatableimport", "/api/{module}/{type}/form/datatableimport"})
public class DatatableImportController extends FormBaseController {
  private static final Logger logger = LoggerFactory.getLogger(DatatableImportController.class);

  // Session shared by the upload, generate and export requests; the workbook bytes, sheet and
  // header indexes, column layout, failed rows and progress all travel between calls through its
  // attributes.
  @Autowired
  protected TeamsSession session;
  // Response that ExportExcel.write streams the generated workbook into, in both exportDataTable
  // and exportDataTpl.
  @Autowired
  protected HttpServletResponse response;

  // Supplies option trees from data templates when a choice component or combo select in the
  // layout refers to a templateId.
  @Resource
  private FormOptionDataService formOptionDataService;

  @Autowired
  private FormService formService;
  @Autowired
  private SubFormService subFormService;
  // Used once per import to fill relate values on the collected details, and only when the caller
  // sets relateField.
  @Autowired
  private RelateService relateService;
  // Resolves the names typed into relate columns to relate records for buildRelateData.
  @Autowired
  private FormDataImportAPIService formDataImportApiService;
  @Autowired
  private FormFieldService formFieldService;
  // Used only to look up coordinates for position component cells in buildFormDataDetail.
  @Autowired
  private FormDataImportService formDataImportService;

  // excel导入时如果是付费用户最多导入数据200行
  private static final int MAX_PAY_USERS_IMPORT_ROW = 200;
  // excel导入时如果是免费用户最多导入数据50行
  private static final int MAX_FREE_USERS_IMPORT_ROW = 50;

  // Streams the rows that failed in the last generateData run as an .xlsx named after the form,
  // with one header per stored ColumnData. When the session holds no failed rows, nothing is
  // written and an empty map is returned. If the export throws, the result instead carries an
  // ActionMessage with code 100 and the exception text.
  @RequestMapping(value = "/exportDataTable")
  @ResponseBody
  public Map<String, Object> exportDataTable() {
    Map<String, Object> result = new HashMap<String, Object>();
    // Both lists are read as written earlier: wrongDatas by generateData and columnDatas by
    // buildColumnDatas. The unchecked casts depend on those writers storing exactly these list
    // types.
    List<RowData> wrongDatas = (List<RowData>) session.getAttribute("wrongDatas");
    List<ColumnData> columnDatas = (List<ColumnData>) session.getAttribute("columnDatas");
    if (null != wrongDatas && !wrongDatas.isEmpty()) {
      try {
        // formName was stored after ImportUtils.checkName in generateData. Because string
        // concatenation is used, a missing attribute still yields a file name rather than an
        // exception.
        String fileName = session.getAttribute("formName") + ".xlsx";
        List<String> headerList = new ArrayList<String>();
        // Header order follows columnDatas. The stored RowData cells use the same column order,
        // because both were built from the same filtered and swapped component list.
        for (ColumnData data : columnDatas) {
          headerList.add(data.getName());
        }

        // dispose runs right after the workbook is written, so the response already holds the file
        // before the map below is filled.
        new ExportExcel(session.getAttribute("formName") + "",
            headerList).setRowData(wrongDatas).write(response, fileName).dispose();
        // The same data is also returned in the map, so a caller gets the failed rows and headers
        // even though the workbook has already been streamed.
        result.put("wrongDatas", wrongDatas);
        result.put("columnDatas", columnDatas);
        result.put("fileName", fileName);
        result.put("headerList", headerList);
      } catch (Exception e) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg
            .setMessage(SystemEnv.getHtmlLabelName(50452, "导出数据失败") + e.getMessage());
        result.put("actionMsg", actionMsg);
        return result;
      }
    }
    return result;
  }

  // Second import step. It replays the workbook stored by uploadData against the sub-form layout
  // and converts each non-blank row into FormDataDetail entries numbered by a 1-based data index.
  // A row counts as imported only when every checked cell passes checkValue and saving raises no
  // FormDataException. Otherwise its RowData goes to wrongDatas, with failing cells coloured red
  // and commented. Progress is published under the caller's rateKey so another request can poll
  // it.
  @RequestMapping(value = "/generateData")
  @ResponseBody
  @SuppressWarnings("unchecked")
  public Map<String, Object> generateData(@RequestBody ImportParam vo) throws Exception {
    SimpleEmployee employee = super.getCurrentUser();
    ModuleSource module = vo.getModule();
    Long formId = vo.getFormId();
    Long layoutId = vo.getLayoutId();
    Long subFormId = vo.getSubFormId();
    String rateKey = vo.getRateKey();
    Integer sheetIndex = vo.getSheetIndex();
    Integer rowIndex = vo.getRowIndex();
    Boolean relateField = vo.getRelateField();
    List<FormDataDetail> detailList = new ArrayList<FormDataDetail>();
    List<RowData> wrongDatas;
    List<RowData> rowDatas;
    List<EditableComponent> components;
    Map<String, Component> componentMap;
    String fieldIdStr = vo.getFieldIdStr();
    Map<String, Object> result = new HashMap<String, Object>();
    // All three ids are required; if any is null, the method skips straight to the parameter error
    // in the final else branch.
    if (layoutId != null && formId != null && subFormId != null) {
      Form form = formService.getById(formId, employee);
      // Progress is reset to zero before any parsing, so a poll during this run does not report
      // counts left over from an earlier import.
      session.setAttribute(rateKey, new ImportRate(0, 0, 0));
      // sheetIndex must be in the session before buildRelateData runs, because that method reads
      // it back from the session rather than taking it as a parameter.
      session.setAttribute("sheetIndex", sheetIndex);
      session.setAttribute("rowIndex", rowIndex);
      session.setAttribute("formName", ImportUtils.checkName(form.getName()));
      wrongDatas = new ArrayList<RowData>();
      rowDatas = new ArrayList<RowData>();
      components = new ArrayList<EditableComponent>();
      componentMap = new HashMap<String, Component>();
      // Layout JSON of just this sub-form; it drives both the component list and the maximum row
      // count below.
      String subLayoutDetail = formFieldService.getFieldLayoutDetail(layoutId, subFormId, employee);
      if (StringUtils.isBlank(subLayoutDetail)) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(50466, "表单布局不能为空") + "，"
            + SystemEnv.getHtmlLabelName(50467, "请重新编辑表单"));
        result.put("actionMsg", actionMsg);
        return result;
      }
      // Fills components with the importable editable components found anywhere in the layout, in
      // document order. It also fills componentMap with every parsed component, including combo
      // selects and date intervals, keyed by field id.
      complexJsonProcess(subLayoutDetail, components, componentMap);
      // fieldIdStr must be a comma-separated list of numeric ids with no spaces; any other piece
      // throws NumberFormatException out of this endpoint.
      List<Long> fieldIds = converFieldIdStr(fieldIdStr);
      // Keeps only components whose field id is listed. The layout's order is kept, not the order
      // of the ids in fieldIdStr.
      components = buildNewComponents(components, fieldIds);

      // total counts non-blank row groups and failure counts rejected ones. importRow is the last
      // data index handed out, and only a successfully saved row advances it, so a rejected row
      // does not use up an index.
      int total = 0;
      int failure = 0;
      Integer importRow = 0;

      //批量根据关联控件名称获取关联ID 这个结构将时关联控件的名字:关联的ID
      Map<String, Map<String, RelateData>> relateDatas = new HashMap<String, Map<String, RelateData>>();
      // The swap must follow the filtering and precede buildColumnDatas, so that component i,
      // column i and cell i all agree. exportDataTpl applies the same swap, so the template's
      // column order matches.
      swap(components); // 明细表所有组件先换顺序

      //components 是存放解析后给前段布局使用的组件集合，这里如果判断为空时则提示未解析到明细子表字段
      if (components.isEmpty()) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(50453, "明细子表字段不能为空"));
        result.put("actionMsg", actionMsg);
        return result;
      }

      // The bytes are stored by uploadData; without a prior successful upload in this session, the
      // import stops here with a message.
      byte[] bytes = (byte[]) session.getAttribute("excel");
      //读取session中存放的 上一步读取到的excel数据
      if (null == bytes) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(181332, "未获取需要导入的excel数据"));
        result.put("actionMsg", actionMsg);
        return result;
      }

      // getSheet here and in buildRelateData takes no workbook argument, so both depend on this
      // parse call having run first on the stored bytes.
      try (InputStream is = new ByteArrayInputStream(bytes)) {
        ExcelUtil.parse(is);
        Sheet sheet = ExcelUtil.getSheet(sheetIndex);
        //读取明细子表中可填写的行（这个主要用于读取到明细子表文档中后面的一行空白的情况）
        int rows = findDataTableMaxRow(subLayoutDetail);

        //获取excel文档中明细子表的数据（一行一行来的）
        rowDatas = ExcelUtil.getRowDatas(sheet, rowIndex + 1, rowIndex + rows + 1, 0, components.size());
        //excel中要要导入到关联控件的数据
        relateDatas = buildRelateData(components, formId, layoutId, module, rowIndex);
        // 导出错误信息时的处理
        List<ColumnData> columnDatas = buildColumnDatas(components);
        // Maps column index to a FormField built from the matching component. buildFormDataDetail
        // later looks fields up by each cell's index.
        Map<Integer, FormField> formFieldMap = buildFormFieldMap(components, columnDatas);

        // Rows are requested from the one after the header row rowIndex, over the layout's maximum
        // row count, and only across the first components.size() columns. For example, header row
        // 0 with a 50-row maximum passes the range 1 to 51.
        if (rowDatas != null && !rowDatas.isEmpty()) {
          // Each group holds exactly one spreadsheet row with at least one non-empty cell, so
          // total is the number of non-blank rows.
          List<List<RowData>> groupList = buildRowDataGroup(rowDatas);
          total = groupList.size();
          if (total > 0) {
            //这层循环用于控制一行一行来读excel中的内容
            for (int i = 0; i < total; i++) {
              // Any failing cell in the group clears this flag, but checking continues, so every
              // failing cell of the row gets marked.
              boolean isSave = true;
              //每次只需要获取一行的数据
              List<RowData> datas = groupList.get(i);

              // With single-row groups, k is always 0. Every sub-form id present among the columns
              // therefore gets a subFormId_0 key, and every cell of the row is checked even when
              // empty, which lets required-field checks report blank cells.
              Map<String, Boolean> subFormCheck = buildSubFormCheckMap(columnDatas, datas, components);

              //获取excel文档中一行的数据
              for (int k = 0; k < datas.size(); k++) {
                RowData data = datas.get(k);
                // Null rows are skipped; they neither fail nor clear isSave.
                if (data != null) {
                  List<CellData> cells = data.getCells();
                  int cellsSize = cells.size();
                  if (!cells.isEmpty()) {
                    //这层循环用于给components赋值
                    for (int j = 0; j < components.size(); j++) {
                      //一个数据一个数据的写回去
                      EditableComponent component = components.get(j);
                      // buildColumnDatas set colIndex equal to the component's position, so
                      // component j reads cell j of the row.
                      int index = columnDatas.get(j).getColIndex();
                      //逐一解析excel中的每一个格子
                      if (index < cellsSize && !component.getSubFormId().isEmpty()) {
                        CellData cell = cells.get(index);
                        String subFormIdStr = component.getSubFormId();
                        //获取单元格中的数据并转为string格式
                        String content = ExcelUtil.valueToString(cell.getValue());
                        //这个判空意思是 如果有不是第一行的多行为空的数据，用于判断这一列有没有填写过数据
                        //如果明细子表中的某一行有一个字段填写过数据，认为这一行后面不是空格行，即使其他有字段为空
                        //如果有这样情况的话，导致判定为多行这一排数据实际上只有一行，实际用户还是填写了部分数据，导致数据不正确
                        if (subFormCheck.containsKey(subFormIdStr + "_" + k) || !content.isEmpty()) {
                          // The cell text is put on the component so that the reflective
                          // checkValue call below validates this exact value.
                          component.setContent(content);
                          //如果是关联组件的话，先获取这个关联组件对应的数据字典
                          if (component instanceof RelateComponent) {
                            // The lookup key is the field id, or fieldId_sformId for FormComponent
                            // and Workflow components that carry an sformId (for example 11_22). A
                            // key missing from relateDatas sets a null map.
                            RelateComponent relateComponent = (RelateComponent) component;
                            String key = relateComponent.getFieldId();
                            if (component instanceof FormComponent && ((FormComponent) component).getSformId() != null) {
                              key = key + "_" + ((FormComponent) component).getSformId();
                            } else if (component instanceof Workflow && ((Workflow) component).getSformId() != null) {
                              key = key + "_" + ((Workflow) component).getSformId();
                            }
                            relateComponent.setRelateDataMap(relateDatas.get(key));
                          }

                          // 当该组件是单级的关联组件，parent为其上级组件excel中的值（不完全为原始值）
                          if (component instanceof Select && index > 0) {
                            Select select = ((Select) component);
                            select.setParent(ExcelUtil.valueToString(cells.get(index - 1).getValue()));
                          }

                          // 调用组件基类方法
                          CheckMessage msg = (CheckMessage) ComponentConfig.invokeMethod(component, "checkValue");
                          if (msg != null && !msg.isSuccess()) {
                            isSave = false;
                            // The failing cell is marked red and carries the check message as a
                            // cell comment, so the workbook from exportDataTable shows users what
                            // to correct.
                            cell.setColor(IndexedColors.RED.index);
                            cell.setComment(msg.getMessage());
                          }
                        }
                      }
                    }
                  }
                }
              }

              //接下来保存每个数据
              if (isSave) {
                try {
                  // Only rows whose checks all passed are converted. The returned value replaces
                  // importRow because Integer is immutable and the callee cannot change the
                  // caller's variable.
                  importRow = saveRowsAsFormDataList(columnDatas, datas, components, detailList, formFieldMap, importRow);
                } catch (FormDataException e) {
                  // A FormDataException while saving counts the row as failed and keeps it for the
                  // error export.
                  wrongDatas.addAll(datas);
                  failure++;
                }
              } else {
                wrongDatas.addAll(datas);
                failure++;
              }
              // With more than 100 rows, progress is published only on every tenth row (i = 9, 19,
              // …); otherwise it is published after each row. The success count is rows processed
              // minus failures, so after row 20 with 3 failures the entry is ImportRate(total, 17,
              // 3).
              if (total > 100) {
                if (((i + 1) % 10) == 0) {
                  session.setAttribute(rateKey, new ImportRate(total, i + 1 - failure, failure));
                }
              } else {
                session.setAttribute(rateKey, new ImportRate(total, i + 1 - failure, failure));
              }
            }
            //把excle文件上的内容直接转换为formdatadetail后再转换为filldata
            if (!detailList.isEmpty() && Boolean.TRUE.equals(relateField)) {
              FormData data = new FormData();
              data.setCreateTime(new Date());
              data.setClient("import");
              data.setIp(request.getRemoteAddr());
              data.setModule(formService.getModuleByForm(form));
              data.setOperator(employee);
              data.setDataStatus(FormDataStatus.submit);
              data.setDataDetails(detailList);
              data.setForm(form);
              data.setFormLayout(new FormLayoutVersion(layoutId));
              // componentMap passed here includes combo selects and date intervals, which the
              // filtered components list does not hold.
              data = relateService.fillRelateValue(data, componentMap, false, employee);
              detailList = data.getDataDetails();
            }
          }
        }
      } catch (IOException e) {
        // Only IO errors from reading the stored bytes land here; other exceptions propagate out
        // of the endpoint.
        logger.error("Error occurred while reading the stored excel: {}", e.getMessage(), e);
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(181332, "未获取需要导入的excel数据"));
        result.put("actionMsg", actionMsg);
        return result;
      }
      // Failed rows are kept for a later exportDataTable call. The final progress entry overwrites
      // the throttled ones, so a poll at the end reads the exact counts.
      session.setAttribute("wrongDatas", wrongDatas);
      session.setAttribute(rateKey, new ImportRate(total, total - failure, failure));
      ImportRate importRate = new ImportRate(total, total - failure, failure);
      // importRow is reported as the highest data index assigned. Since indexes start at 1 and
      // only saved rows advance it, this equals the number of saved rows.
      List<Map<String, String>> maxSubFormIndexs = new ArrayList<>();
      Map<String, String> maxSubFormIndexMap = new HashMap<>();
      maxSubFormIndexMap.put("subFormId", Long.toString(subFormId));
      maxSubFormIndexMap.put("maxIndex", importRow + "");
      maxSubFormIndexs.add(maxSubFormIndexMap);
      result.put("maxSubFormIndexs", maxSubFormIndexs);
      result.put("module", module.name());
      result.put("formId", FreeFormUtil.long4String(formId));
      result.put("layoutId", FreeFormUtil.long4String(layoutId));
      result.put("subFormId", FreeFormUtil.long4String(subFormId));
      result.put("rateKey",rateKey);
      result.put("sheetIndex", sheetIndex);
      result.put("rowIndex", rowIndex);
      result.put("detailList",detailList);
      result.put("relateField",relateField);
      result.put("form",form);
      result.put("wrongDatas",wrongDatas);
      result.put("rowDatas",rowDatas);
      result.put("components",components);
      result.put("importRate",importRate);
      result.put("improtRow",importRow);
    } else {
      // Reached only when layoutId, formId or subFormId is null.
      ActionMessage actionMsg = new ActionMessage(100);
      actionMsg.setMessage(SystemEnv.getHtmlLabelName(16090, "参数错误"));
      result.put("actionMsg", actionMsg);
      return result;
    }
    return result;
  }

  // First import step. It checks the uploaded workbook against the sub-form layout and, if
  // accepted, stores the raw bytes and original file name in the session for generateData. The
  // checks run in order: file size, last row index of the first sheet against the layout maximum,
  // width of each sheet summary against the field list, and finally an exact column match in
  // checkExcel. Each rejection returns WeaResult.fail with a message.
  @RequestMapping(value = "/uploadData")
  @ResponseBody
  @SuppressWarnings("unchecked")
  public WeaResult<Map<String, Object>> uploadData(@RequestParam("file") MultipartFile file, @RequestParam String fieldIdStr, @RequestParam Long layoutId, @RequestParam Long formId, @RequestParam Long subFormId) throws Exception {
    SimpleEmployee employee = super.getCurrentUser();
    Map<String, Object> result = new HashMap<>();
    if (file == null || fieldIdStr == null || layoutId == null || formId == null || subFormId == null) {
      return WeaResult.fail(SystemEnv.getHtmlLabelName(16090, "参数错误"), true);
    }

    String excelFileName = file.getOriginalFilename();
    File excel = null;
    try {
      // The upload is copied to a uniquely named temp file so it can be sized and read again.
      // excel stays null only when createTempFile itself fails.
      excel = File.createTempFile(UUID.randomUUID().toString(), null);
      file.transferTo(excel);
    } catch (Exception e) {
      logger.error("error", e);
    }
    if (excel == null) {
      return WeaResult.fail(SystemEnv.getHtmlLabelName(16090, "参数错误"), true);
    }
    InputStream is = null;
    try {
      List<Long> fieldIds = converFieldIdStr(fieldIdStr);
      long fileSize = excel.length();
      // File.length is in bytes, so the limit is compared against the temp file's byte size before
      // any parsing.
      if (fileSize > ExcelUtil.MAX_IMPORT_SIZE) {
        return WeaResult.fail(SystemEnv.getHtmlLabelName(50454, "文件过大") + "," +
            SystemEnv.getHtmlLabelName(50455, "请重新导入"), true);
      }
      is = Files.newInputStream(excel.toPath());
      ExcelUtil.parse(is);
      // getLastRowNum is zero-based, so with the header in row 0 it equals the number of rows
      // below the header.
      Integer importExcelRow = ExcelUtil.getSheet(0).getLastRowNum();
      String subLayoutDetail = formFieldService.getFieldLayoutDetail(layoutId, subFormId, employee);
      if (StringUtils.isBlank(subLayoutDetail)) {
        return WeaResult.fail(SystemEnv.getHtmlLabelName(50466, "表单布局不能为空") + "，"
                + SystemEnv.getHtmlLabelName(50467, "请重新编辑表单")
            , true);
      }
      int maxRow = findDataTableMaxRow(subLayoutDetail);
      // One header row plus maxRow data rows gives a last index of maxRow, and the check tolerates
      // one more. For example, with maxRow 50, a last index of 51 passes and 52 is rejected.
      if (ExcelUtil.getSheet(0).getLastRowNum() > maxRow + 1) {
        return WeaResult.fail(
            "excel" + SystemEnv.getHtmlLabelName(50456, "数据不能超过") + maxRow + SystemEnv.getHtmlLabelName(50457, "行"), true);
      }
      List<SheetData> sheetDatas = ExcelUtil.getSheetDataList(0, 29, 0);
      for (SheetData sheetData : sheetDatas) {
        // Every summary may be at most one column wider than the number of listed field ids. For
        // example, with 5 ids a max column index of 6 passes and 7 fails; checkExcel then demands
        // an exact match.
        if (sheetData.getMaxColumnIndex() > fieldIds.size() + 1) {
          return WeaResult.fail(
              "excel" + SystemEnv.getHtmlLabelName(50456, "数据不能超过") + fieldIds.size() +
                  SystemEnv.getHtmlLabelName(50458, "列"), true);
        }
      }
      if (!sheetDatas.isEmpty()) {
        // Only the first sheet summary is matched against the sub-form's importable fields.
        if (checkExcel(sheetDatas.get(0), subFormId, fieldIds, result)) {
          // Only the bytes are kept, because the temp file is deleted in the finally block below.
          byte[] data = Files.readAllBytes(excel.toPath());
          session.setAttribute("excel", data);
          session.setAttribute("fileName", excelFileName);
        } else {
          // checkExcel puts actionMsg in the result on each path that returns false, so this
          // lookup finds a value.
          String actionMsg = result.get("actionMsg").toString();
          return WeaResult.fail(actionMsg, true);
        }
        // A fresh id from IdGenerator that is returned to the caller and not stored in the
        // session.
        result.put("fileid", IdGenerator.generate());
        result.put("excelFileName", excelFileName);
        result.put("importExcelRow", importExcelRow);
        result.put("sheetDatas", sheetDatas);
        result.put("fieldIds", fieldIds);
      } else {
        return WeaResult.fail(SystemEnv.getHtmlLabelName(50459, "不能上传空的") + "excel", true);
      }
    } catch (IOException e) {
      logger.error("error", e);
      return WeaResult.fail(SystemEnv.getHtmlLabelName(16090, "参数错误"), true);
    } finally {
      // The stream is closed before the temp file is deleted. excel is non-null here because the
      // null case returned before this try block.
      if (is != null) {
        is.close();
      }
      Files.deleteIfExists(excel.toPath());
    }
    return WeaResult.success(result);
  }


  /**
   * 导出模板
   *
   * @param vo{module,formId,layoutId,subFormId,subFormName}
   * @return 结果信息
   */
  @RequestMapping(value = "/exportDataTpl")
  @ResponseBody
  public Map<String, Object> exportDataTpl(ImportParam vo) {
    // Builds a blank import template for the sub-form: one header per selected importable
    // component, with required ones marked, plus option lists for single-choice columns and
    // cascading ranges for combo selects whose option names are accepted as range names. The
    // workbook is streamed to the response. Errors are logged, and those inside the inner try are
    // also reported through an ActionMessage.
    SimpleEmployee employee = super.getCurrentUser();
    ModuleSource module = vo.getModule();
    String fieldIdStr = vo.getFieldIdStr();
    Long layoutId = vo.getLayoutId();
    Long formId = vo.getFormId();
    Long subFormId = vo.getSubFormId();
    String subFormName = vo.getSubFormName();
    Map<String, Object> result = new HashMap<String, Object>();
    try {
      if (formId == null || subFormId == null || layoutId == null) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(16090, "参数错误"));
        result.put("actionMsg", actionMsg);
        return result;
      }
      // An empty field list is rejected here, before converFieldIdStr could throw on it.
      if (StringUtils.isEmpty(fieldIdStr)) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(50460, "明细子表可导入字段为空！"));
        result.put("actionMsg", actionMsg);
        return result;
      }
      String subLayoutDetail = formFieldService.getFieldLayoutDetail(layoutId, subFormId, employee);
      if (StringUtils.isBlank(subLayoutDetail)) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(50466, "表单布局不能为空") + "，"
            + SystemEnv.getHtmlLabelName(50467, "请重新编辑表单"));
        result.put("actionMsg", actionMsg);
        return result;
      }
      // The same maximum that uploadData and generateData enforce is handed to the template writer
      // below.
      int maxRow = findDataTableMaxRow(subLayoutDetail);
      try {
        // Without a sub-form name, the file is named after the generic detail-table label;
        // otherwise the given name passes through ImportUtils.checkName first.
        if (StringUtils.isBlank(subFormName)) {
          subFormName = SystemEnv.getHtmlLabelName(32420, "明细表");
        } else {
          subFormName = ImportUtils.checkName(subFormName);
        }
        subFormName = subFormName + ".xlsx";
        List<EditableComponent> components = new ArrayList<EditableComponent>();
        Map<String, Component> componentMap = new HashMap<String, Component>();
        complexJsonProcess(subLayoutDetail, components, componentMap);
        logger.info(formId + "listComponents" + JSON.toJSONString(components));
        // The String overload parses fieldIdStr itself and applies the same filtering as
        // generateData.
        components = buildNewComponents(components, fieldIdStr);
        // 赋一个空值
        List<String> strData = new ArrayList<String>();
        List<String> headerList = new ArrayList<String>();
        List<List<String>> optionsList = new ArrayList<List<String>>();
        List<String> ferNameList = new ArrayList<>();
        List<List<String>> namesList = new ArrayList<>();
        Map<String, Map<String, List<String>>> namesMaps = new HashMap<>();
        List<Integer> comboIndexList = new ArrayList<>();
        List<Integer> itemsList = new ArrayList<>();
        // Numbers the first-level range names, so the first accepted combo select gets the label
        // with 1 appended and the next with 2. It advances only when a combo select's names are
        // accepted.
        int identityName = 1;
        // The same swap as in generateData, so template columns come out in the order the import
        // reads them.
        swap(components); // 明细表所有组件先换顺序
        for (EditableComponent component : components) {
          if (component != null) {
            String title = component.getTitle();
            //给必填字段加个提示信息
            if (component.isRequired()) {
              // Required columns get a marker appended to the header text.
              title = title + "**" + SystemEnv.getHtmlLabelName(31329, "必填");
            }
            try {
              // Only Select levels produced from a combo select carry a comboIndex; any other
              // component takes the else branch and is recorded as a plain column.
              if (ComponentType.Select == (component.getComponentKey())
                  && (((Select) component).getComboIndex() != null)) {
                Select select = ((Select) component);
                Integer selectNum = 0;
                // Counts option levels by following the first option's children, for example
                // A→A1→A1a gives 3.
                selectNum = getCilNum(select.getOptions(), selectNum);
                // When the option tree gives no depth, the parentLeave value that
                // complexJsonProcess set from the number of selects is used instead.
                if (selectNum == 0 && select.getParentLeave() > 0) {
                  selectNum = select.getParentLeave();
                }
                // 组件等级为空的时候
                if (null == component.getComponentLevel()) {
                  if (component.isRequired()) {
                    component.setComponentLevel(1);
                  }
                }
                if (component.isRequired() && null != select.getComboIndex()) {
                  // 组合连接框中 如果有必填的话 则顺叙填写
                  if (select.getComboIndex() > component.getComponentLevel()) {
                    title = component.getTitle();
                  }
                }
                //只有第一个才触发工作
                if (select.getComboIndex() != null && select.getComboIndex() == 1) {
                  //判断这个连接框是不是含有名称重复的数据
                  List<String> tempList = getSelectKey(select, selectNum,
                      SystemEnv.getHtmlLabelName(50461, "一级名称") + identityName);
                  // When ImportUtils.checkDoubleName and validateName both pass, the combo gets a
                  // first-level range name, its name map and type 1 for each level. Otherwise each
                  // level is typed 2, which later appends a manual-entry note to its header.
                  if (ImportUtils.checkDoubleName(namesList, tempList)
                      && ImportUtils.validateName(tempList)) {
                    namesList.add(getSelectKey(select, selectNum,
                        SystemEnv.getHtmlLabelName(50461, "一级名称") + identityName));
                    ferNameList.add(SystemEnv.getHtmlLabelName(50461, "一级名称") + identityName);

                    logger.info("exportDataTpl namesList{}", JSONObject.toJSONString(namesList));

                    // Maps the range name to the top-level option names, and each parent option
                    // name to its children's names.
                    Map<String, List<String>> optionNameMaps = getSelectMaps(select, selectNum,
                        SystemEnv.getHtmlLabelName(50461, "一级名称") + identityName);
                    //对应的maps下拉数据
                    namesMaps.put(SystemEnv.getHtmlLabelName(50461, "一级名称") + identityName, optionNameMaps);
                    //一级为第一级别，其余为第二级别
                    for (int j = 0; j < selectNum; j++) {
                      // itemsList marks each column as 0 for plain, 1 for cascaded with ranges or
                      // 2 for cascaded without. comboIndexList holds the 1-based level, or null
                      // for plain columns.
                      itemsList.add(1);
                      //对应组件的组件顺序
                      comboIndexList.add(j + 1);
                    }
                    identityName++;
                  } else {
                    //组件顺序
                    for (int j = 0; j < selectNum; j++) {
                      itemsList.add(2);
                      //对应组件的组件顺序
                      comboIndexList.add(j + 1);
                    }
                  }
                }
              } else {
                itemsList.add(0);
                comboIndexList.add(null);
              }
              headerList.add(title);
              strData.add("");

              // Multi-choice columns get null instead of a list, so no single-value option list is
              // attached to them. Every other column gets ImportUtils.getOptions.
              if (ComponentType.CheckBox == component.getComponentKey()
                  || ComponentType.SelectMultiple == component.getComponentKey()) {
                optionsList.add(null);
              } else {
                optionsList.add(ImportUtils.getOptions(component));
              }
            } catch (Exception e) {
              // A failure on one component is logged and the loop moves on to the next component.
              logger.error("error", e);
            }
          }

        }
        try {
          // 对名称被重复使用的连接框敢于提示
          for (int i = 0; i < itemsList.size(); i++) {
            if (itemsList.get(i) == 2) {
              headerList
                  .set(i,
                      headerList.get(i)
                          + "**"
                          + SystemEnv.getHtmlLabelName(50462, "选项包含重复选项或选项非字母")
                          + "、"
                          + SystemEnv.getHtmlLabelName(50463, "下划线开头或选项包含空格")
                          + "，"
                          + SystemEnv.getHtmlLabelName(50464, "请手动填写数据"));
            }
          }
          // Ranges from setDoubleSelect are registered before setStrDataAll, which receives
          // ferNameList and the per-column type and level lists alongside the headers.
          ExportExcel ex = new ExportExcel(subFormName, headerList);
          ex.setDoubleSelect(ferNameList, namesList, namesMaps);
          ex.setStrDataAll(strData, headerList, optionsList, ferNameList, itemsList, comboIndexList, maxRow);
          ex.write(response, subFormName).dispose();
        } catch (IOException e) {
          ActionMessage actionMsg = new ActionMessage(100);
          actionMsg.setMessage(SystemEnv.getHtmlLabelName(50465, "导出模版失败") + ","
              + SystemEnv.getHtmlLabelName(14621, "请稍后再试"));
          result.put("actionMsg", actionMsg);
          logger.error("error", e);
        }
        // These ids are returned even when the write failed, next to the ActionMessage.
        result.put("module", module.name());
        result.put("layoutId", FreeFormUtil.long4String(layoutId));
        result.put("formId", FreeFormUtil.long4String(formId));
        result.put("subFormId", FreeFormUtil.long4String(subFormId));
      } catch (Exception e) {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage(SystemEnv.getHtmlLabelName(50465, "导出模版失败") + ","
            + SystemEnv.getHtmlLabelName(14621, "请稍后再试"));
        result.put("actionMsg", actionMsg);
        logger.error("error", e);
      }
    } catch (Exception e) {
      // Catches anything thrown before the inner try, such as a null module at result building; it
      // is only logged and an empty or partial result is returned.
      logger.error("error", e);
    }
    return result;
  }

  //同一日期区间的开始时间和结束时间组件顺序颠倒时，交换两者的顺序
  private void swap(List<EditableComponent> components) {
    // A single forward pass compares each component with its left neighbour. When a DateComponent
    // titled with the start-time marker directly follows a DateComponent titled with the end-time
    // marker and both share the same complexId, the two trade places. For example, [end, start]
    // becomes [start, end], while an unrelated pair with different complexIds is left alone.
    for (int i = 0; i < components.size(); i++) {
      String startTitle = components.get(i).getTitle();
      if (i > 0 && i <= components.size() && startTitle != null && startTitle.contains("(开始时间") && components.get(i) instanceof DateComponent) {
        String endTitle = components.get(i - 1).getTitle();
        if (endTitle != null && endTitle.contains("结束时间)") && components.get(i - 1) instanceof DateComponent) {
          EditableComponent startComponent = components.get(i);
          DateComponent startDateComponent = (DateComponent) startComponent;
          EditableComponent endComponent = components.get(i - 1);
          DateComponent endDateComponent = (DateComponent) endComponent;

          String startComplexId = startDateComponent.getComplexId();
          String endComplexId = endDateComponent.getComplexId();
          if (ObjectUtil.equals(startComplexId, endComplexId)) {
            components.set(i, components.get(i - 1));
            components.set(i - 1, startComponent);
          }
        }
      }
    }
  }

  /**
   * 从明细子表布局中获取maxRows的值，如果没有则按租户是否有最大行数配置取200行或50行。
   *
   * @param datatableLayout
   * @return
   */
  private int findDataTableMaxRow(String datatableLayout) {
    // Reads maxRows from the top level of the layout JSON. An explicit value of 0 or more is used
    // as is; an absent or blank value falls back to the tenant setting, where 0 from
    // querySubHasMaxRow means 50 rows and any other value means 200. A layout that is not a JSON
    // object, or a non-numeric maxRows, ends in the catch and yields 50.
    SimpleEmployee employee = super.getCurrentUser();
    try {
      int maxRow = -1;
      if (StringUtils.isNotEmpty(datatableLayout)) {
        org.json.JSONObject jsonObject = new org.json.JSONObject(datatableLayout);
        if (jsonObject.has("maxRows")) {
          String maxRowStr = jsonObject.get("maxRows") == null ? null : jsonObject.get("maxRows").toString();
          if (StringUtils.isNotBlank(maxRowStr)) {
            // getInt also accepts a numeric string, so "maxRows":"30" gives 30.
            maxRow = jsonObject.getInt("maxRows");
          }
        }
      }
      if (maxRow < 0) {
        int isHasMaxRow = subFormService.querySubHasMaxRow(employee.getTenantKey());
        if (isHasMaxRow == 0) {
          maxRow = MAX_FREE_USERS_IMPORT_ROW;
        } else {
          maxRow = MAX_PAY_USERS_IMPORT_ROW;
        }
      }
      return maxRow;
    } catch (Exception e) {
      logger.error("error", e);
    }
    return MAX_FREE_USERS_IMPORT_ROW;
  }

  // Marks which sub-form ids of a row group must be validated even when empty. For row k, a
  // non-empty cell or k being 0 sets keys subFormId_0 through subFormId_k. For example, in a
  // three-row group where only row 2 holds data for sub-form 7, keys 7_0, 7_1 and 7_2 are set.
  private Map<String, Boolean> buildSubFormCheckMap(List<ColumnData> columnDatas, List<RowData> datas, List<EditableComponent> components) {
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    //获取excel文档中一行的数据
    for (int k = 0; k < datas.size(); k++) {
      RowData data = datas.get(k);
      if (data != null) {
        List<CellData> cells = data.getCells();
        int cellsSize = cells.size();
        if (!cells.isEmpty()) {
          for (int j = 0; j < components.size(); j++) {
            EditableComponent component = components.get(j);
            int index = columnDatas.get(j).getColIndex();
            //逐一解析excel中的每一个格子
            if (index < cellsSize && !component.getSubFormId().isEmpty()) {
              CellData cell = cells.get(index);
              String subFormId = component.getSubFormId();
              String content = ExcelUtil.valueToString(cell.getValue());
              if (!content.isEmpty() || k == 0) { //如果这个单元格不是空的话，则认为这一行是一条新数据的开始
                // Marking every earlier row, not just row k, means blank rows above a filled one
                // in the same group are checked too.
                for (int i = 0; i < k + 1; i++) {
                  map.put(subFormId + "_" + i, true);
                }
              }
            }
          }
        }
      }

    }
    return map;

  }

  //保存单行数据并且转化为相应的formdatadetail的集合（可考虑空行也放入表单）
  private Integer saveRowsAsFormDataList(List<ColumnData> columnDatas, List<RowData> rowDatas, List<EditableComponent> components, List<FormDataDetail> detailList, Map<Integer, FormField> formFieldMap, Integer importRow) {
    // The index advances before building, so the first saved row gets data index 1. Details are
    // built only from the group's first row, one per mapped cell whose text is not empty.
    importRow += 1;
    if (rowDatas != null && !rowDatas.isEmpty()) {
      RowData rowData = rowDatas.get(0);
      List<CellData> cellDatas = rowData.getCells();
      // i indexes columnDatas and components together; both lists come from the same component
      // list and have the same length.
      for (int i = 0; i < columnDatas.size(); i++) {
        int colIndex = columnDatas.get(i).getColIndex();
        if (colIndex < cellDatas.size()) {
          FormDataDetail dataDetail = buildFormDataDetail(cellDatas, colIndex, components.get(i), importRow, formFieldMap);
          if (dataDetail != null) {
            detailList.add(dataDetail);
          }
        }
      }
    }
    return importRow;
  }

  // Single-choice mode takes the first option named like the content. An option with a parent
  // (neither empty nor the text "null") matches only when that parent equals the given parent.
  // With no match, the first "other" option fitting the same parent rule takes the text. Split
  // mode handles each comma-separated piece by name alone, falling back to the first "other"
  // option, so "Red,Blue" with options Red and other yields Red plus Blue stored under the other
  // option's id. Pieces with neither are dropped.
  private List<FormDataOption> buildFormDataOption(List<Option> options, String content, String parent, Boolean isSplit) {
    List<FormDataOption> dataOptions = new ArrayList<FormDataOption>();
    if (options != null && !options.isEmpty()) {
      if (!isSplit) {
        boolean isOther = true;
        for (Option op : options) {
          if (content.equals(op.getName())) {
            // The text "null" is treated the same as a missing parent.
            if (StringUtils.isNotEmpty(op.getParent()) && !"null".equals(op.getParent())) {
              if (op.getParent().equals(parent)) {
                FormDataOption dataOption = new FormDataOption();
                dataOption.setContent(content);
                dataOption.setOptionId(op.getValueKey());
                dataOptions.add(dataOption);
                isOther = false;
                break;
              }
            } else {
              FormDataOption dataOption = new FormDataOption();
              dataOption.setContent(content);
              dataOption.setOptionId(op.getValueKey());
              dataOptions.add(dataOption);
              isOther = false;
              break;
            }
          }
        }
        if (isOther) {
          for (Option op : options) {
            if (op.getOther()) {
              if (StringUtils.isNotEmpty(op.getParent()) && !"null".equals(op.getParent())) {
                if (op.getParent().equals(parent)) {
                  FormDataOption dataOption = new FormDataOption();
                  dataOption.setContent(content);
                  dataOption.setOptionId(op.getValueKey());
                  dataOptions.add(dataOption);
                  break;
                }
              } else {
                FormDataOption dataOption = new FormDataOption();
                dataOption.setContent(content);
                dataOption.setOptionId(op.getValueKey());
                dataOptions.add(dataOption);
                break;
              }
            }
          }
        }
      } else {
        // Split mode ignores parents, so a repeated option name matches its first occurrence
        // regardless of which branch it belongs to.
        String[] strArray = content.split(",");
        for (String str : strArray) {
          boolean isOther = true;
          for (Option op : options) {
            if (str.equals(op.getName())) {
              FormDataOption dataOption = new FormDataOption();
              dataOption.setContent(str);
              dataOption.setOptionId(op.getValueKey());
              dataOptions.add(dataOption);
              isOther = false;
              break;
            }
          }
          if (isOther) {
            for (Option op : options) {
              if (op.getOther()) {
                FormDataOption dataOption = new FormDataOption();
                dataOption.setContent(str);
                dataOption.setOptionId(op.getValueKey());
                dataOptions.add(dataOption);
                break;
              }
            }
          }
        }
      }
    }
    return dataOptions;
  }


  // Returns null when the formatted text is empty, so blank cells store nothing. The field comes
  // from formFieldMap by the cell's own index, and the component type decides where the value
  // goes: text areas into dataText, choice components and relate components into options, dates
  // re-formatted into content, and everything else into content, with coordinates added for
  // position components.
  private FormDataDetail buildFormDataDetail(List<CellData> cells,
                                             Integer colIndex,
                                             EditableComponent component,
                                             Integer dataIndex,
                                             Map<Integer, FormField> formFieldMap) {
    FormDataDetail formDataDetail = null;
    CellData cell = cells.get(colIndex);
    FormField field = formFieldMap.get(cell.getIndex());
    String componentKey = field.getComponentKey();
    String content;
    // Money and number cells are formatted with the configured decimal count unless pointSize is
    // blank or "sel". For example, pointSize 2 passes 2 to valueToString, while a non-numeric
    // pointSize other than "sel" throws NumberFormatException.
    if (componentKey.equalsIgnoreCase(ComponentType.Money.toString())) {
      Money money = (Money) component;
      String pointSize = money.getPointSize();
      if (pointSize == null || pointSize.isEmpty() || "sel".equals(pointSize)) {
        content = ExcelUtil.valueToString(cell.getValue());
      } else {
        content = ExcelUtil.valueToString(cell.getValue(), Integer.parseInt(pointSize));
      }
    } else if (componentKey.equalsIgnoreCase(ComponentType.NumberComponent.toString())) {
      com.zalmevel.common.form.component.editable.Number number = (com.zalmevel.common.form.component.editable.Number) component;
      String pointSize = number.getPointSize();
      if (pointSize == null || pointSize.isEmpty() || "sel".equals(pointSize)) {
        content = ExcelUtil.valueToString(cell.getValue());
      } else {
        content = ExcelUtil.valueToString(cell.getValue(), Integer.parseInt(pointSize));
      }
    } else if (componentKey.equalsIgnoreCase(ComponentType.Text.toString())
        || ComponentConfig.isTextAreaComponent(componentKey)) {
      // Text and text-area cells use the same two-argument overload as the numeric branches, with
      // 10 as the second argument.
      content = ExcelUtil.valueToString(cell.getValue(), 10);
    } else {
      content = ExcelUtil.valueToString(cell.getValue());
    }
    if (!content.isEmpty()) {
      formDataDetail = new FormDataDetail();
      formDataDetail.setCreateTime(new Date());
      formDataDetail.setFormField(field);
      // A detail gets a SubForm reference and a data index only when the component has a non-blank
      // sub-form id; a null data index defaults to 1.
      if (component.getSubFormId() != null && !component.getSubFormId().trim().isEmpty()) {
        SubForm sub = new SubForm();
        sub.setId(Long.parseLong(component.getSubFormId().trim()));
        formDataDetail.setSubForm(sub);
        if (dataIndex != null) {
          formDataDetail.setDataIndex(dataIndex.longValue());
        } else {
          formDataDetail.setDataIndex(1L);
        }
      }

      // 如果是多行文本组件
      if (ComponentConfig.isTextAreaComponent(componentKey)) {
        FormDataText dataText = new FormDataText();
        dataText.setContent(content);
        formDataDetail.setDataText(dataText);
        // 如果是多选或多选按钮、
      } else if (componentKey.equalsIgnoreCase(ComponentType.CheckBox.toString())
          || componentKey.equalsIgnoreCase(ComponentType.SelectMultiple.toString())) {
        List<Option> options = (List<Option>) ComponentConfig.invokeMethod(component, "getOptions");
        formDataDetail.setDataOptions(buildFormDataOption(options, content, null, true));
      } else if (componentKey.equalsIgnoreCase(ComponentType.Select.toString())
          || componentKey.equalsIgnoreCase(ComponentType.RadioBox.toString())) {
        List<Option> options = (List<Option>) ComponentConfig.invokeMethod(component, "getOptions");
        String parent = null;//parent为上一个连接框的值
        // The parent is read from the cell to the left, matching the parent generateData set on
        // the Select before checkValue.
        if ((colIndex > 0)) {
          parent = ExcelUtil.valueToString(cells.get(colIndex - 1).getValue());
        }
        formDataDetail.setDataOptions(buildFormDataOption(options, content, parent, false));
      } else if (componentKey.equalsIgnoreCase(ComponentType.DateComponent.toString())) {
        // Parsing and re-formatting with the component's own pattern normalises the text to that
        // pattern. Text the pattern cannot parse is logged and stored as an empty content string.
        DateComponent dateComponent = (DateComponent) component;
        String formate = dateComponent.getFormat();
        DateFormat dateFormat = new SimpleDateFormat(formate);
        String str = "";
        try {
          str = dateFormat.format(dateFormat.parse(content));
        } catch (ParseException e) {
          logger.error("error", e);
        }
        formDataDetail.setContent(str);

        // 如果是关联浏览钮组件，需保存类型id项
      } else if (component instanceof RelateComponent) {
        RelateComponent relateComponent = (RelateComponent) component;
        Map<String, RelateData> relateDataMap = relateComponent.getRelateDataMap();
        List<FormDataOption> options = new ArrayList<FormDataOption>();
        String oldContent = content;
        // 根据类型的不同分别处理
        if (relateComponent.getUnique()) {
          RelateData relateData = relateDataMap.get(content);
          if (relateData != null) {
            FormDataOption option = new FormDataOption();
            option.setContent(oldContent);
            option.setOptionId(relateData.getRelateId());
            options.add(option);
          }
        } else {
          // 处理来自这样字符串 esc_multi,多语言-繁体最新,Co.,Ltd,
          //把 Co.,Ltd  Co.,LTD co.,ltd 替换为 Co.;ltd
          content = content.replace("Co.,Ltd", "Co.;Ltd").replace("CO.,LTD", "CO.;LTD").replace("co.,ltd", "co.;ltd");
          String[] strArray = content.split(",");
          for (String str : strArray) {
            // 此时需要把上面 Co.;ltd 格式变为 Co.,ltd
            str = str.replace(".;", ".,");
            oldContent = str;
            if (relateDataMap.containsKey(str)) {
              RelateData relateData = relateDataMap.get(str);
              if (relateData != null) {
                FormDataOption option = new FormDataOption();
                option.setContent(oldContent);
                option.setOptionId(relateData.getRelateId());
                options.add(option);
              }
            }
          }
        }
        formDataDetail.setDataOptions(options);
        // 还有的类型只是用了content字段传递数据
      } else {
        formDataDetail.setContent(content);
        // 如果是地理位置组件，需要保存坐标
        if (componentKey.equalsIgnoreCase(ComponentType.PositionComponent.toString())) {
          try {
            Map<String, Double> lngAndLatMap = formDataImportService.getMapGeocode(content);
            formDataDetail.setLongitude(lngAndLatMap.get("lng"));
            formDataDetail.setLatitude(lngAndLatMap.get("lat"));
          } catch (Exception e) {
            logger.info(e.getMessage());
          }
        }
      }
    }
    return formDataDetail;
  }

  /**
   * 数据库获取对应的关联控件检索的字符串。
   *
   * @param components
   * @return
   */
  private Map<String, Map<String, RelateData>> buildRelateData(List<EditableComponent> components, Long formId,
                                                               Long layoutId, ModuleSource module, Integer rowIndex) throws Exception {
    // Collects, for each relate field, the distinct names typed in its column and has
    // formDataImportApiService.buildRelateDataInfo resolve them; generateData looks the result up
    // per field key. When no column holds names, or the lookup throws, the empty map is returned.
    SimpleEmployee employee = super.getCurrentUser();
    List<FormField> formFieldByForm = formFieldService.getByForm(formId, employee.getTenantKey(), employee);
    Map<Long, FormField> formFieldMap = FormUtils.listObjToMapKey(formFieldByForm, Long.class,
        (field) -> field.getId());
    Map<String, Map<String, RelateData>> map = new HashMap<>();
    Map<String, Set<String>> relateNameMap = new HashMap<>(16);
    Map<String, EditableComponent> componentMap = new HashMap<>(16);
    // sheetIndex is read from the session, where generateData stored it before calling this
    // method.
    Sheet sheet = ExcelUtil.getSheet((Integer) session.getAttribute("sheetIndex"));
    if (components != null && !components.isEmpty()) {
      for (EditableComponent component : components) {
        // componentMap here is local, keyed by field id, and only passed on to
        // buildRelateDataInfo.
        componentMap.put(component.getFieldId(),component);
      }
      for (int i = 0; i < components.size(); i++) {
        EditableComponent component = components.get(i);
        String componentKey = component.getComponentKey().toString();
        String fieldId = component.getFieldId();
        // Relate columns are recognised by instantiating each component's class for an instanceof
        // test. A class that cannot be instantiated throws out of generateData, which catches only
        // IOException.
        if (ComponentConfig.getComponentClass(componentKey).newInstance() instanceof RelateComponent) {
          // Column i of the sheet is read, which relies on the columns following the filtered and
          // swapped component order. Reading starts after the header row rowIndex and goes to the
          // last row.
          List<CellData> cells = ExcelUtil.getColData(sheet, i, rowIndex + 1, sheet.getLastRowNum() + 1);
          if (cells != null && !cells.isEmpty()) {
            for (CellData cell : cells) {
              String name = ExcelUtil.valueToString(cell.getValue());
              // 跳过空的
              if (name.isEmpty() || "null".equalsIgnoreCase(name)) {
                continue;
              }
              // Protects Co.,Ltd suffixes from the split, as in buildFormDataDetail, then trims
              // each piece and restores the comma. For example, cells "A, B" and "B" give the set
              // {A, B}.
              name = name.replace("Co.,Ltd", "Co.;Ltd").replace("CO.,LTD", "CO.;LTD").replace("co.,ltd", "co.;ltd");
              //拆分名称
              String[] names = name.split(",");
              for (String optName : names) {
                if (optName == null || optName.trim().isEmpty()) {
                  continue;
                }
                // The set is created or reused per field id, so repeated names across rows are
                // looked up once.
                Set<String> set = new HashSet<>();
                if (relateNameMap.get(fieldId) != null) {
                  set = relateNameMap.get(fieldId);
                }
                set.add(optName.trim().replace(".;", ".,"));
                relateNameMap.put(fieldId, set);
              }
            }
          }
        }
      }
    }
    if (!relateNameMap.isEmpty()) {
      try {
        FormDataImportEntity entity = new FormDataImportEntity();
        entity.setFormId(formId);
        entity.setLayout(new FormLayoutVersion(layoutId));
        entity.setMatchingDimission(false);
        // The map is handed over as an argument and the call's return value is what the method
        // returns; exceptions fall back to the empty map below.
        return formDataImportApiService.buildRelateDataInfo(entity, employee, relateNameMap, componentMap, new ArrayList<>(), formFieldMap, module, map);
      } catch (Exception ex) {
        logger.error("导入根据名称查询关联控件信息失败{}", ex.getMessage());
        logger.error("导入根据名称查询关联控件信息失败参数{}", JSON.toJSONString(relateNameMap));
      }
    }
    return map;
  }

  //根据相关的参数重新把所有的数据用行的方式重新整理下
  private List<List<RowData>> buildRowDataGroup(List<RowData> rowDatas) {
    // Wraps each row that has at least one non-empty cell into its own single-element group,
    // dropping blank rows and rows with no cells. For example, rows [data, blank, data] yield two
    // groups, and generateData treats each group as one record.
    List<List<RowData>> list = new ArrayList<>();
    for (RowData rowData : rowDatas) {
      List<CellData> cells = rowData.getCells();
      if (cells != null && !cells.isEmpty()) {
        boolean hasValue = false;
        for (CellData cell : cells) {
          String value = ExcelUtil.valueToString(cell.getValue());
          if (!value.isEmpty()) {
            hasValue = true;
            break;
          }
        }
        if (hasValue) {
          List<RowData> rows = new ArrayList<>();
          rows.add(rowData);
          list.add(rows);
        }
      }
    }
    return list;
  }

  // Keys are column indexes and values are FormField objects carrying field id, component key and
  // title. components and columnDatas must match in length and order, which buildColumnDatas
  // guarantees by making one column per component. A non-numeric field id throws
  // NumberFormatException.
  private Map<Integer, FormField> buildFormFieldMap(List<EditableComponent> components, List<ColumnData> columnDatas) {
    Map<Integer, FormField> formFieldMap = new HashMap<>();
    if (columnDatas != null && !columnDatas.isEmpty()) {
      for (int i = 0; i < columnDatas.size(); i++) {
        ColumnData data = columnDatas.get(i);
        EditableComponent component = components.get(i);
        formFieldMap.put(data.getColIndex(), new FormField(Long.parseLong(component
            .getFieldId()), component.getComponentKey().toString(), component.getTitle()));
      }
    }
    return formFieldMap;
  }

  // 添加出错时导出数据的列信息
  private List<ColumnData> buildColumnDatas(List<EditableComponent> components) {
    /* 导出错误信息时的处理 */
    List<ColumnData> columnDatas = new ArrayList<>();
    // One ColumnData per component, with colIndex equal to its list position, so sheet column i is
    // read as component i. Date columns also carry their format.
    if (components != null && !components.isEmpty()) {
      for (int i = 0; i < components.size(); i++) {
        EditableComponent c = components.get(i);
        ColumnData col = new ColumnData();
        col.setColIndex(i);
        col.setComponentKey(c.getComponentKey().toString());
        col.setName(c.getTitle());
        if (c.getComponentKey().toString().equalsIgnoreCase(ComponentType.DateComponent.toString())) {
          DateComponent date = (DateComponent) c;
          col.setFormate(date.getFormat());
        }
        columnDatas.add(col);
      }
    }
    // Stored so that exportDataTable can rebuild the header row in a later request.
    session.setAttribute("columnDatas", columnDatas);
    return columnDatas;
  }

  // Splits on commas and parses each piece as a long without trimming, so "1, 2" throws
  // NumberFormatException on " 2" and an empty string throws as well. Duplicate ids are kept.
  private List<Long> converFieldIdStr(String fieldIdStr) {
    String[] fieldsS = fieldIdStr.split(",");
    List<Long> list = new ArrayList<Long>();
    for (String id : fieldsS) {
      list.add(Long.parseLong(id));
    }
    return list;
  }

  // Variant taking the raw id string, used by the template export; it parses the ids and filters
  // exactly like the list overload below.
  private List<EditableComponent> buildNewComponents(List<EditableComponent> components, String fieldIdStr) {
    List<EditableComponent> newComponents = new ArrayList<EditableComponent>();
    List<Long> fieldIds = converFieldIdStr(fieldIdStr);
    if (components != null && !components.isEmpty() && !fieldIds.isEmpty()) {
      Set<Long> authFieldIdSet = new HashSet<>(fieldIds);
      for (EditableComponent component : components) {
        Long fieldId = Long.parseLong(component.getFieldId());
        if (authFieldIdSet.contains(fieldId)) {
          newComponents.add(component);
        }
      }
      components = newComponents;
    }
    return components;
  }

  // Returns a new list of the components whose numeric field id is in fieldIds, in the layout's
  // order. When components is null or empty, or fieldIds is empty, the input list is returned
  // unchanged.
  private List<EditableComponent> buildNewComponents(List<EditableComponent> components, List<Long> fieldIds) {
    List<EditableComponent> newComponents = new ArrayList<EditableComponent>();
    if (components != null && !components.isEmpty() && !fieldIds.isEmpty()) {
      Set<Long> authFieldIdSet = new HashSet<>(fieldIds);
      for (EditableComponent component : components) {
        Long fieldId = Long.parseLong(component.getFieldId());
        if (authFieldIdSet.contains(fieldId)) {
          newComponents.add(component);
        }
      }
      components = newComponents;
    }
    return components;
  }

  // Loads the listed fields of the sub-form, drops component types that cannot be imported, and
  // accepts the sheet only when its max column index equals the remaining field count. For
  // example, six listed ids of which one is a file field leave five, so the sheet must report
  // exactly 5.
  private boolean checkExcel(SheetData sheetData, Long subFormId, List<Long> fieldIds, Map<String, Object> result) {
    SimpleEmployee employee = super.getCurrentUser();
    if (subFormId == null) {
      ActionMessage actionMsg = new ActionMessage(100);
      actionMsg.setMessage(SystemEnv.getHtmlLabelName(16090, "参数错误"));
      result.put("actionMsg", actionMsg);
      return false;
    }
    List<FormField> fields = formFieldService.queryBySubFormIdAndFields(subFormId, fieldIds, employee);
    //-------不支持导入的字段去掉-------------
    fields.removeIf(field -> {
      return field.getComponentKey().equalsIgnoreCase(ComponentType.ImageComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.FileComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.ImageRadioBox.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.DataSource.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.EinvoiceComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.SignatureComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.TimeComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.SerialNumber.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.ActivityComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.WorkreportComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.CompetitorComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.KpiFlowComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.ModuleComponent.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.Ebuilder.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.TreeSelect.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.RelateBrowser.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.EmployeeScope.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.EmployeeOrganization.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.Cascader.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.Subcompany.toString())
          || field.getComponentKey().equalsIgnoreCase(ComponentType.ODocReceiveComponent.toString());
    });
    try {
      if (sheetData.getMaxColumnIndex() == fields.size()) {
        return true;
      } else {
        ActionMessage actionMsg = new ActionMessage(100);
        actionMsg.setMessage("excel" + SystemEnv.getHtmlLabelName(50468, "列和表单不匹配") + "，"
            + SystemEnv.getHtmlLabelName(50469, "请重新下载模板"));
        result.put("actionMsg", actionMsg);
        return false;
      }
    } catch (Exception e) {
      // Any exception during the comparison is turned into a file-format message and a false
      // result.
      ActionMessage actionMsg = new ActionMessage(100);
      actionMsg.setMessage(SystemEnv.getHtmlLabelName(50470, "文件格式不正确") + "，"
          + SystemEnv.getHtmlLabelName(50469, "请重新下载模板"));
      result.put("actionMsg", actionMsg);
      logger.error("error", e);
      return false;
    }
  }


  /**
   * 递归调用
   *
   * @param json
   * @param components
   * @param componentMap
   */
  private void complexJsonProcess(String json, List<EditableComponent> components, Map<String, Component> componentMap) {
    // Walks the layout JSON recursively. An array recurses into each element. An object is handled
    // only when it has a string componentKey; an object without one makes get throw and is
    // skipped, nested content included. Text that is neither array nor object is ignored.
    // Components are appended in document order, which fixes the column order of both the template
    // and the import.
    try {
      if (json != null) {
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
          Object obj = jsonArray.get(i);
          complexJsonProcess(obj.toString(), components, componentMap);
        }
      }
    } catch (JSONException e) {
      //不是json数组时按json对象解析
      org.json.JSONObject jsonObject;
      try {
        jsonObject = new org.json.JSONObject(json);
        String componentKey = (String) jsonObject.get("componentKey");
        Class c = ComponentConfig.getComponentClass(componentKey);
        // A date interval is registered in componentMap only. Its values are still walked at the
        // end, so component objects nested inside it can be added on their own.
        if (DateInterval.class.isAssignableFrom(c)) {
          try {
            Method method = c.getMethod("toComponent", String.class);
            DateInterval obj = (DateInterval) method.invoke(c.newInstance(), json);
            componentMap.put(obj.getFieldId(), obj);
          } catch (Exception e1) {
            logger.error(e1.getMessage(), e1);
          }
        } else if (EditableComponent.class.isAssignableFrom(c)) {
          try {
            Method method = c.getMethod("toComponent", String.class);
            EditableComponent obj = (EditableComponent) method.invoke(c.newInstance(), json);
            // Choice components that name a data template take the template's first-level details
            // as their options.
            if ((obj.getComponentKey() == ComponentType.Select
                || obj.getComponentKey() == ComponentType.RadioBox
                || obj.getComponentKey() == ComponentType.CheckBox
                || obj.getComponentKey() == ComponentType.SelectMultiple)) {
              if (StringUtils.isNotEmpty(obj.getTemplateId())) {
                FormdataTemplateDetails details = new FormdataTemplateDetails();
                details.setTemplateId(Long.parseLong(obj.getTemplateId()));
                details.setDetailsLevel("1");
                List<FormdataTemplateDetails> detailsList = formOptionDataService.queryDataDetailsByDetails(details, null);
                obj.setOptions(assembleOptionsByTemp(detailsList));
              }
            }
            // 以下这几种类型不支持导入，因此需要去除
            if (obj.getComponentKey() != ComponentType.ImageComponent
                && obj.getComponentKey() != ComponentType.FileComponent
                && obj.getComponentKey() != ComponentType.ImageRadioBox
                && obj.getComponentKey() != ComponentType.ImageCheckBox
                && obj.getComponentKey() != ComponentType.DataSource
                && obj.getComponentKey() != ComponentType.EinvoiceComponent
                && obj.getComponentKey() != ComponentType.SignatureComponent
                && obj.getComponentKey() != ComponentType.TimeComponent
                && obj.getComponentKey() != ComponentType.SerialNumber
                && obj.getComponentKey() != ComponentType.ActivityComponent
                && obj.getComponentKey() != ComponentType.WorkreportComponent
                && obj.getComponentKey() != ComponentType.CompetitorComponent
                && obj.getComponentKey() != ComponentType.KpiFlowComponent
                && obj.getComponentKey() != ComponentType.ModuleComponent
                && obj.getComponentKey() != ComponentType.PaaS
                && obj.getComponentKey() != ComponentType.Ebuilder
                && obj.getComponentKey() != ComponentType.RelateBrowser
                && obj.getComponentKey() != ComponentType.TreeSelect
                && obj.getComponentKey() != ComponentType.Cascader
                && obj.getComponentKey() != ComponentType.Subcompany
                && obj.getComponentKey() != ComponentType.ODocReceiveComponent) {
              components.add(obj);
              componentMap.put(obj.getFieldId(), obj);
            }
          } catch (Exception e1) {
            logger.error(e1.getMessage(), e1);
          }
        }
        // Tested separately from the branches above, so a matching class is also handled here.
        if (ComboSelect.class.isAssignableFrom(c)) {
          try {
            Method method = c.getMethod("toComponent", String.class);
            ComboSelect comboselect = (ComboSelect) method.invoke(c.newInstance(), json);
            // 连接框组件使用数据集存储结构 需要转换成外链方式存储的连接框
            List<Select> selects = comboselect.getSelects();
            List<Option> options = comboselect.getOptions();
            componentMap.put(comboselect.getFieldId(), comboselect);
            // 先判断页面配置 其次判断数据字典 等配置 最后判断数据字典配置为空.
            if (selects != null && !selects.isEmpty() && options != null && !options.isEmpty()) {
              assembleSelects(selects, options);
              for (int i = 0; i < selects.size(); i++) {
                Select select = selects.get(i);
                select.setRequired(comboselect.isRequired());
                select.setComponentLevel(comboselect.getComponentLevel());
                select.setComboIndex(i + 1);
                components.add(select);
                componentMap.put(select.getFieldId(), select);
              }
            } else if (selects != null && !selects.isEmpty()
                && StringUtils.isNotEmpty(comboselect.getTemplateId())) {
              if (StringUtils.isNotEmpty(comboselect.getTemplateId()) && (options != null && options.isEmpty())) {
                FormdataTemplateDetails details = new FormdataTemplateDetails();
                details.setTemplateId(Long.parseLong(comboselect.getTemplateId()));
                List<FormdataTemplateDetails> detailsList = formOptionDataService.queryAllDetailsByTemplateId(details);
                options = assembleOptionsByTemp(detailsList);
              }
              assembleSelects(selects, options);
              for (int i = 0; i < selects.size(); i++) {
                Select select = selects.get(i);
                select.setRequired(comboselect.isRequired());
                select.setComponentLevel(comboselect.getComponentLevel());
                select.setComboIndex(i + 1);
                select.setParentLeave(selects.size());
                components.add(select);
                componentMap.put(select.getFieldId(), select);
              }
            }
            // Clearing jsonObject skips the value walk below, so a combo select contributes only
            // the level selects built above.
            jsonObject = null;
          } catch (Exception e1) {
            logger.error(e1.getMessage(), e1);
          }
        }

        // Any other object with a componentKey also has each of its values walked, so components
        // nested in its properties are collected.
        if (jsonObject != null) {
          for (Iterator keyIter = jsonObject.keys(); keyIter.hasNext(); ) {
            String key = (String) keyIter.next();
            Object value = jsonObject.get(key);
            complexJsonProcess(value.toString(), components, componentMap);
          }
        }
      } catch (JSONException e1) {
        //既不是json数组也不是组件json对象的内容直接忽略
      }
    }
  }

  // Builds an Option tree from template details. The selection id is the valueKey when present and
  // the numeric detail id otherwise, and children are handled recursively.
  private List<Option> assembleOptionsByTemp(List<FormdataTemplateDetails> details) {
    List<Option> options = new ArrayList<Option>();
    if (details != null && !details.isEmpty()) {
      for (FormdataTemplateDetails detail : details) {
        Option option = new Option();
        option.setName(detail.getName());
        if (StringUtils.isNotEmpty(detail.getValueKey())) {
          option.setSelectionId(detail.getValueKey());
        } else {
          option.setSelectionId(Long.toString(detail.getId()));
        }
        if (detail.getChildren() != null && !detail.getChildren().isEmpty()) {
          option.setChildren(assembleOptionsByTemp(detail.getChildren()));
        }
        options.add(option);
      }
    }
    return options;
  }


  /**
   * 批量组装
   *
   * @param options
   * @param parentName
   * @param listArray
   * @param index
   */
  private void assembleOptions(List<Option> options, String parentName, @SuppressWarnings("rawtypes") List[] listArray, int index) {
    // Appends every option at depth index to listArray[index] and records its parent name, then
    // recurses one level deeper for its children. For example, A with children A1 and A2 puts A at
    // the current level and A1 and A2 one level down with parent A.
    if (options != null && !options.isEmpty()) {
      for (Option opt : options) {
        //因为数组需要指定类型，只能用raw类型（只能警告处理了）
        @SuppressWarnings("unchecked")
        List<Option> list = listArray[index];
        list.add(opt);
        opt.setParent(parentName);
        if (opt.getChildren() != null && !opt.getChildren().isEmpty()) {
          assembleOptions(opt.getChildren(), opt.getName(), listArray, index + 1);
        }

      }
    }
  }

  /**
   * 导入连接框数据转换为独立连接框
   *
   * @param selects
   * @param options
   */
  @SuppressWarnings("rawtypes")
  private void assembleSelects(List<Select> selects, List<Option> options) {
    // Each Select receives a fresh list that is filled afterwards, so the options appended to
    // listArray become that select's options. Top-level options go into level 0 and get no parent
    // from this method.
    @SuppressWarnings("unchecked")
    List[] listArray = new ArrayList[selects.size()];
    for (int i = 0; i < listArray.length; i++) {
      listArray[i] = new ArrayList();
      selects.get(i).setOptions(listArray[i]);
    }

    for (Option opt : options) {
      listArray[0].add(opt);
      assembleOptions(opt.getChildren(), opt.getName(), listArray, 1);
    }
  }

  //递归获取每一个连接框的对应maps数据
  private void buildSelectMaps(List<Option> optionList, String parent,
                               Integer selectNum, Map<String, List<String>> maps) {
    // Records, under the parent name, the non-other option names at this level, and recurses into
    // children while selectNum is above 1. For example, range name N with tree A→{A1}, B→{B1} and
    // selectNum 2 gives N:[A,B], A:[A1], B:[B1]. Other options are skipped together with their
    // children, and empty lists add no entry.
    if (optionList != null && !optionList.isEmpty()) {
      List<String> optionStrs = new ArrayList<>();
      for (Option opt : optionList) {
        if (opt.getOther()) {
          continue;
        }
        optionStrs.add(opt.getName());
        if (selectNum > 1) {
          buildSelectMaps(opt.getChildren(), opt.getName(), selectNum - 1, maps);
        }
      }
      maps.put(parent, optionStrs);
    }
  }

  // The top-level entry is keyed by the range name rather than by an option.
  private Map<String, List<String>> getSelectMaps(Select select, Integer selectNum, String oneName) {
    Map<String, List<String>> maps = new HashMap<>();
    List<Option> optionList = select.getOptions();
    buildSelectMaps(optionList, oneName, selectNum, maps);
    return maps;
  }

  // Lists the range name followed by non-other option names in depth-first order; the duplicate
  // and validity checks in exportDataTpl run on this list.
  private List<String> getSelectKey(Select select, Integer selectNum, String oneName) {  // NOSONAR
    List<String> lists = new ArrayList<>();
    lists.add(oneName);
    List<Option> optionList = select.getOptions();
    buildSelectKey(optionList, selectNum, lists);
    return lists;
  }

  //递归获取连接框各级选项的名称
  private void buildSelectKey(List<Option> optionList, Integer selectNum, List<String> lists) { // NOSONAR
    // Recursion continues only while selectNum is above 2. With selectNum 3 the names of the first
    // two levels are collected; with 1 or 2 only the top level is collected.
    if (optionList != null && !optionList.isEmpty()) {
      for (Option opt : optionList) {
        if (opt.getOther()) {
          continue;
        }
        lists.add(opt.getName());
        if (selectNum > 2) {
          buildSelectKey(opt.getChildren(), selectNum - 1, lists);
        }
      }
    }

  }

  // Adds one for each level reached by following the first option's children, so a call starting
  // at 0 on A→A1→A1a returns 3. Only the first option's branch is followed at each depth.
  private Integer getCilNum(List<Option> optionList, Integer selectNum) {
    if (optionList != null && !optionList.isEmpty()) {
      selectNum++;
      selectNum = getCilNum(optionList.get(0).getChildren(), selectNum);
      return selectNum;
    } else {
      return selectNum;
    }

  }


}
