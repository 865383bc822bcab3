/*
 * Refreshes the stored display data of multi-row selection fields in form records, by resolving
 * each stored id to its current content and saving that back. Two entry points choose the records:
 * writeBackData takes an explicit date range, data ids, field ids or form ids, while
 * batchWriteBackData walks a date range in one-hour windows ending at the latest point, calling
 * dispatchWork per window. Both paths group the listed rows by form and data id and hand them to
 * realWork. realWork reads the field values, batches the ids to the browser data service, fills
 * option content via setOptionName and saves through formTableDataService. Each run (or each
 * window) is written as a handle record through formDataQueryService, and getLastHandleTime reads
 * the latest one back for a handle key.
 */
package com.zalmevel.form.other.services.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.browser.FdBrowserDataDto;
import com.zalmevel.common.form.browser.FdBrowserDataService;
import com.zalmevel.common.form.browser.FdBrowserDto;
import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.dto.data.FormDataOptionDto;
import com.zalmevel.common.form.dto.data.FormDataRedundancyDto;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.service.FormTableDataService;
import com.zalmevel.common.form.physical.service.FormTableFieldService;
import com.zalmevel.common.form.util.FormUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.other.services.FormDataQueryService;
import com.zalmevel.form.other.services.FormDataWriteBackService;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.util.DataTransUtil;
import com.zalmevel.workflow.common.util.DateTimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@AopClass
@Service
public class FormDataWriteBackServiceImpl implements FormDataWriteBackService {
    protected final static Logger logger = LoggerFactory.getLogger(FormDataWriteBackServiceImpl.class);

    /**
     * FastDateFormat is thread-safe, so this single shared formatter can serve concurrent requests
     * on the singleton service; it fixes the "yyyy-MM-dd HH:mm:ss" layout that the string
     * comparisons and dateRoll rely on.
     */
    private static final FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");


    /**
     * Counts and lists form data rows, loads column values per table, stores handle records and
     * reads the last handled time.
     */
    @Autowired
    private FormDataQueryService formDataQueryService;

    /**
     * Supplies field metadata joined with table and column info for a set of forms.
     */
    @Autowired
    private FormTableFieldService formTableFieldService;

    /**
     * Resolves selected ids to their display entities, per form and field.
     */
    @Autowired
    private FdBrowserDataService fdBrowserDataService;

    /**
     * Persists the rebuilt redundancy records.
     */
    @Autowired
    private FormTableDataService formTableDataService;


    /**
     * Used only to map requested field ids to their owning forms.
     */
    @Autowired
    private FormFieldService formFieldService;

    @Override
    public Map<String, Object> batchWriteBackData(Map<String, Object> params, SimpleEmployee employee) {
        // employee must be non-null here, since its name and id are read before any check.
        logger.info("batchWriteBackData:::params=" + JSON.toJSONString(params) + ";user=" + employee.getName() + "__" + employee.getId());
        Map<String, Object> result = new HashMap<>();
        String beginDate = DataTransUtil.null2String(params.get("beginDate"));
        String endDate = DataTransUtil.null2String(params.get("endDate"));
        String beginTime = DataTransUtil.null2String(params.get("beginTime"));
        String endTime = DataTransUtil.null2String(params.get("endTime"));

        String handleKey = DataTransUtil.null2String(params.get("handleKey"));


        // handleType defaults to 1 and is both stored on every record and used as part of the key
        // for the last-handled-time lookup, so it must match between runs.
        int handleType = DataTransUtil.getIntValue(DataTransUtil.null2String(params.get("handleType")), 1);

        // notRecord equal to 1 suppresses the per-window records; any other value, including the
        // default 0, writes them.
        int notRecord = DataTransUtil.getIntValue(DataTransUtil.null2String(params.get("notRecord")), 0);

        long startTime = System.currentTimeMillis();

        // Appending default times makes a date-only range cover whole days: begin date D1 with no
        // time becomes "D1 00:00:00" and end date D2 becomes "D2 23:59:59".
        beginDate = beginDate.trim() + " " + (StringUtils.isEmpty(beginTime) ? "00:00:00" : beginTime);
        endDate = endDate.trim() + " " + (StringUtils.isEmpty(endTime) ? "23:59:59" : endTime);

        int flag = 0;

        /** 判断中间表是否存在记录 */
        String lastTime = DataTransUtil.null2String(formDataQueryService.queryLastHandleTime(handleKey, handleType, employee.getId()));
        // When an earlier record exists for this key, type and user, its time replaces the
        // requested end, so the run only covers beginDate up to where the last run stopped; flag
        // marks this so the error branch can report that time.
        if (!lastTime.isEmpty()) {
            endDate = lastTime;
            flag = 1;
        }

        // Validation runs on the combined date-time strings, so a bad beginTime or endTime is
        // rejected by the same check as a bad date.
        if (DateTimeUtil.parse(beginDate) == null || DateTimeUtil.parse(endDate) == null) {
            result.put("code", -201);
            result.put("msg", SystemEnv.getHtmlLabelName(226649L, "开始日期和结束日期不符合参数格式，格式为:yyyy-MM-dd。示例：2023-06-16。"));
            return result;
        }
        // Plain string comparison is valid because both values are fixed-width and zero-padded,
        // e.g. "… 09:00:00" sorts before "… 10:00:00". With flag set, this branch means the stored
        // last time is not after beginDate, and the caller gets that time back.
        if (beginDate.compareTo(endDate) >= 0) {
            result.put("code", -212);
            if (flag == 1) {
                result.put("lastHandleTime", endDate);
            }
            result.put("msg", flag == 0 ? SystemEnv.getHtmlLabelName(226942L, "开始日期不能大于或等于结束日期") : SystemEnv.getHtmlLabelName(226945L, "查询到当前用户最近一次操作日期早于传入的开始日期，请调整日期范围后操作。上次操作日期请看返回参数lastHandleTime数值。"));
            return result;
        }


        // The response echoes the effective range, which may end at the stored last time rather
        // than the requested end.
        result.put("beginDate", beginDate);
        result.put("endDate", endDate);

        // The temp copies move window by window; the originals stay fixed so every record carries
        // the whole range as well as its own window.
        String beginDateTemp = beginDate;
        String endDateTemp = endDate;


        // Taken once, so every window record from one call shares the same operate time and can be
        // grouped by it.
        String operateTime = sdf.format(new Date());

        // 按小时从结束时间向前分段处理
        String lastHandleTime = DataTransUtil.null2String(dateRoll(endDateTemp, Calendar.HOUR, -1));
        // Worked example for a range 00:00:00 to 02:30:00 on one day: windows run 01:30–02:30,
        // then 00:30–01:30, then the next start 23:30 of the prior day is not after begin, so it
        // is clamped to 00:00:00, the last window 00:00–00:30 runs and the loop stops.
        boolean isNeedExcute = true;
        while (isNeedExcute) {
            // Clamping sets the final window's start exactly to beginDate and clears the flag, so
            // the loop ends after this pass.
            if (lastHandleTime.compareTo(beginDateTemp) <= 0) {
                lastHandleTime = beginDateTemp;
                isNeedExcute = false;
            }

            List<String> failFieldList = null;
            List<String> failFormList = null;
            Map<String, Object> workResult = null;

            // Status values used here: 1 for a completed window, 0 when some form or field failed,
            // 2 when the window threw.
            int handleStatus = 1;

            try {
                // An empty field list, empty formids and empty data id list mean every form with
                // data in the window is considered; unlike writeBackData there is no 50000-row cap
                // on this path.
                workResult = dispatchWork(new ArrayList<>(), employee, lastHandleTime, endDateTemp, "", new ArrayList<>());
                // Fail lists are read only from a 200 result; a -211 "no data" window keeps status
                // 1 with null lists, recorded as empty strings.
                if (workResult.get("code") != null && DataTransUtil.getIntValue(workResult.get("code")) == 200) {
                    if (workResult.get("failFormList") != null) {
                        failFormList = (List<String>) workResult.get("failFormList");
                    }
                    if (workResult.get("failFieldList") != null) {
                        failFieldList = (List<String>) workResult.get("failFieldList");
                    }
                    if (failFieldList.size() > 0 || failFormList.size() > 0) {
                        handleStatus = 0;
                    }

                }

            } catch (Exception e) {
                // A thrown window is logged, its message becomes the stored result JSON, and the
                // loop still moves on to the earlier window.
                logger.error(" 执行时间区间{}数据出错 error {} ", (lastHandleTime + " ~~ " + endDateTemp), e.getMessage());
                workResult = new HashMap<>();
                workResult.put("error", e.getMessage());
                handleStatus = 2;
            }
            // 记录该时间区间的处理结果到中间表
            if (notRecord != 1) {
                // A failed record insert is only logged; it never stops the remaining windows.
                try {
                    long id = IdGenerator.generate();
                    Date create_time = new Date();
                    long creator = employee.getId();
                    Map<String, Object> baseParam = new HashMap<>();
                    baseParam.put("id", id);
                    baseParam.put("create_time", create_time);
                    baseParam.put("creator", creator);
                    // Each record carries the overall range (beginDate, endDate) and the window
                    // (lastHandleTime, endDateTemp), which lets the last-handled-time lookup find
                    // where work stopped.
                    formDataQueryService.recordHandleWork(
                            baseParam,
                            operateTime,
                            beginDate,
                            endDate,
                            lastHandleTime,
                            endDateTemp,
                            handleType,
                            handleStatus,
                            workResult != null ? JSON.toJSONString(workResult) : "",
                            failFormList != null ? StringUtils.join(failFormList, ",") : "",
                            failFieldList != null ? StringUtils.join(failFieldList, ",") : "",
                            handleKey,
                            employee.getTenantKey()
                    );
                } catch (Exception e) {
                    logger.error(" 插入中间表失败，时间范围{}   error {} ", (lastHandleTime + " ~~ " + endDateTemp), e.getMessage());
                }
            }

            // The window start becomes the next window's end, so consecutive windows touch with no
            // gap and the range is walked from newest to oldest.
            if (isNeedExcute) {
                endDateTemp = lastHandleTime;
                lastHandleTime = DataTransUtil.null2String(dateRoll(endDateTemp, Calendar.HOUR, -1));
            }
        }

        // Code 200 is returned once the loop ends, whatever happened in the windows; per-window
        // failures show only in the stored records.
        result.put("code", 200);
        result.put("handKey", handleKey);
        result.put("timeRange", beginDate + "~~" + endDate);
        // Elapsed time is reported in whole seconds because of the integer division.
        result.put("time", ((System.currentTimeMillis() - startTime) / 1000));

        return result;
    }

    @Override
    public Map<String, Object> getLastHandleTime(Map<String, Object> params, SimpleEmployee currentUser) {
        String handleKey = DataTransUtil.null2String(params.get("handleKey"));
        int handleType = DataTransUtil.getIntValue(DataTransUtil.null2String(params.get("handleType")), 1);
        Long userid = currentUser.getId();

        // Uses the same handleKey and handleType lookup as batchWriteBackData, so a caller can see
        // which end time the next batch run will use.
        String lastHandleTime = DataTransUtil.null2String(formDataQueryService.queryLastHandleTime(handleKey, handleType, userid));

        Map<String, Object> result = new HashMap<>();

        result.put("code", 200);
        result.put("lastHandleTime", lastHandleTime);
        // Code stays 200 even when nothing is found; an empty lastHandleTime with the label
        // message signals that case.
        result.put("msg", lastHandleTime.isEmpty() ? SystemEnv.getHtmlLabelName(226940L, "未查询到当前人员的操作记录") : "");
        return result;
    }


    @Override
    public Map<String, Object> writeBackData(Map<String, Object> params, SimpleEmployee employee) {
        logger.info("writeBackData:::params=" + JSON.toJSONString(params) + ";user=" + employee.getName() + "__" + employee.getId());
        Map<String, Object> result = new HashMap<>();
        long startTime = System.currentTimeMillis();
        // Both lower-case and camel-case keys are accepted; the lower-case key wins whenever it is
        // non-blank.
        String formids = DataTransUtil.null2String(params.get("formids"));
        if (formids.trim().isEmpty()) {
            formids = DataTransUtil.null2String(params.get("formIds"));
        }

        String fieldids = DataTransUtil.null2String(params.get("fieldids"));
        if (fieldids.trim().isEmpty()) {
            fieldids = DataTransUtil.null2String(params.get("fieldIds"));
        }

        String dataids = DataTransUtil.null2String(params.get("dataids"));
        if (dataids.trim().isEmpty()) {
            dataids = DataTransUtil.null2String(params.get("dataIds"));
        }
        String beginDate = DataTransUtil.null2String(params.get("beginDate"));
        String endDate = DataTransUtil.null2String(params.get("endDate"));

        String beginTime = DataTransUtil.null2String(params.get("beginTime"));
        String endTime = DataTransUtil.null2String(params.get("endTime"));

        String handleKey = DataTransUtil.null2String(params.get("handleKey"));

        // handleType derivation: formids and fieldids together give 5, only fieldids gives 3, only
        // formids gives 4, and any dataids overrides to 2. With only dates given it stays 0.
        int handleType = 0;
        /** 处理方式：1：按日期范围，2：按数据id范围（dataids），3：按字段范围（fieldids），4：按表单范围（formids），5：表单和字段范围 */
        if (!formids.isEmpty() && !fieldids.isEmpty()) {
            handleType = 5;
        }
        if (!fieldids.isEmpty() && handleType == 0) {
            handleType = 3;
        }
        if (!formids.isEmpty() && handleType == 0) {
            handleType = 4;
        }
        if (!dataids.trim().isEmpty()) {
            handleType = 2;
        }


        // Dates are required and validated only when no data ids are given; the checks and the
        // default times match batchWriteBackData.
        if (dataids.trim().isEmpty()) {
            if (beginDate.trim().isEmpty() || endDate.trim().isEmpty()) {
                result.put("code", -200);
                result.put("msg", SystemEnv.getHtmlLabelName(226646L, "开始日期和结束日期不能为空"));
                return result;
            }
            beginDate = beginDate.trim() + " " + (StringUtils.isEmpty(beginTime) ? "00:00:00" : beginTime);
            endDate = endDate.trim() + " " + (StringUtils.isEmpty(endTime) ? "23:59:59" : endTime);

            if (DateTimeUtil.parse(beginDate) == null || DateTimeUtil.parse(endDate) == null) {
                result.put("code", -201);
                result.put("msg", SystemEnv.getHtmlLabelName(226649L, "开始日期和结束日期不符合参数格式，格式为:yyyy-MM-dd。示例：2023-06-16。"));
                return result;
            }
            if (beginDate.compareTo(endDate) >= 0) {
                result.put("code", -212);
                result.put("msg", SystemEnv.getHtmlLabelName(226942L, "开始日期不能大于或等于结束日期"));
                return result;
            }
        } else {
            // The data id path drops dates and form or field filters, so the queries below receive
            // null dates and empty formids and select purely by id.
            beginDate = null;
            endDate = null;
            formids = "";
            fieldids = "";
        }
        // str2List yields distinct positive ids, so "5,5,0" becomes just 5.
        List<Long> dataIdList = str2List(dataids);
        List<Long> fieldIdList = str2List(fieldids);
        // Requested fields are resolved to their forms so that the row queries are limited to
        // forms that own those fields.
        if (fieldIdList.size() > 0) {
            List<FormField> formFieldList = formFieldService.getByIds(fieldIdList, employee);
            if (formFieldList == null || formFieldList.size() == 0) {
                result.put("code", -222);
                result.put("msg", SystemEnv.getHtmlLabelName(226943L, "根据传入的fieldids未查询到字段基本信息数据，请确认fieldids的入参是否正确！"));
                return result;
            }
            // A field without a form maps to -1; duplicates are removed before joining with
            // commas.
            String _formids = StringUtils.join(FormUtils.listObjToList(formFieldList, Long.class, formField -> {
                return formField.getForm() != null ? DataTransUtil.getLongValue(DataTransUtil.null2String(formField.getForm().getId())) : -1L;
            }).stream().distinct().collect(Collectors.toList()), ",");

            // Worked example: formids "7," plus "12" gives "7,12", and formids "7" plus "12" also
            // gives "7,12", because a comma is only inserted when missing.
            if (formids.isEmpty()) {
                formids = _formids;
            } else {
                if (formids.endsWith(",")) {
                    formids += _formids;
                } else {
                    formids += "," + _formids;
                }
            }
        }


        long countTime = System.currentTimeMillis();
        // 获取数量
        Integer count = formDataQueryService.queryFormDataCount(beginDate, endDate, formids, dataIdList, employee);

        long countTime_end = System.currentTimeMillis();
        result.put("countTime", (countTime_end - countTime));


        // More than 50000 matching rows is refused outright, so callers must narrow the range;
        // dispatchWork has no such cap.
        if (count > 50000) {
            result.put("code", -202);
            result.put("msg", SystemEnv.getHtmlLabelName(226647L, "该日期范围内的数据量过大，请缩小日期范围再试！"));
            return result;
        }

        if (count <= 0) {
            result.put("code", -211);
            result.put("msg", SystemEnv.getHtmlLabelName(226645L, "时间范围内不存在匹配的表单数据！"));
            return result;
        }

        long dataTime = System.currentTimeMillis();
        // 获取基本数据
        List<Map<String, Object>> formDataList = formDataQueryService.queryFormDataByDate(beginDate, endDate, formids, dataIdList, employee);
        long dataTime_end = System.currentTimeMillis();
        result.put("dateTime", (dataTime_end - dataTime));

        // 表单分类、表单数据分类
        List<Long> formIdList = new ArrayList<>();
        Map<Long, List<Long>> dataListMap = new HashMap<>();
        Map<Long, SimpleEmployee> employeeDataMap = new HashMap<>();
        // Grouping keeps the first operator and tenant seen per data id, keeps form ids in
        // first-seen order without duplicates, and collects distinct data ids per form.
        for (Map<String, Object> dataMap : formDataList) {
            Long formid = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("form_Id")));
            Long dataId = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("data_Id")));

            Long operator_Id = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("operator_Id")));
            String tenant_key = DataTransUtil.null2String(dataMap.get("tenant_key_Id"));

            if (!employeeDataMap.containsKey(dataId)) {
                SimpleEmployee simpleEmployee = new SimpleEmployee();
                simpleEmployee.setId(operator_Id);
                simpleEmployee.setTenantKey(tenant_key);
                employeeDataMap.put(dataId, simpleEmployee);
            }
            if (!formIdList.contains(formid)) {
                formIdList.add(formid);
            }
            List<Long> _dataIdList;
            if (dataListMap.containsKey(formid)) {
                _dataIdList = dataListMap.get(formid);
            } else {
                _dataIdList = new ArrayList<Long>();
            }

            if (!_dataIdList.contains(dataId)) {
                _dataIdList.add(dataId);
            }
            dataListMap.put(formid, _dataIdList);
        }

        // Reached when the count was positive but no rows came back, reported as -210 rather than
        // -211.
        if (CollectionUtils.isEmpty(formIdList)) {
            result.put("code", -210);
            result.put("msg", SystemEnv.getHtmlLabelName(226645L, "时间范围内不存在匹配的表单数据！"));
            return result;
        }

        Map<String, Object> extendParams = new HashMap<>();

        // An empty fieldIdList tells realWork to process every field of the forms.
        extendParams.put("fieldIdList", fieldIdList);
        extendParams.put("dataIdList", dataIdList);

        // realWork adds its keys to the same result map, so the countTime and dateTime entries put
        // above are kept in the returned map.
        result = realWork(formIdList, employeeDataMap, dataListMap, employee, startTime, result, extendParams);

        // One record covers the whole call, with the window set equal to the whole range; on the
        // data id path both dates are null.
        try {
            long id = IdGenerator.generate();
            Date create_time = new Date();
            long creator = employee.getId();
            Map<String, Object> baseParam = new HashMap<>();
            baseParam.put("id", id);
            baseParam.put("create_time", create_time);
            baseParam.put("creator", creator);
            List<String> failFieldList = null;
            List<String> failFormList = null;

            int handleStatus = 1;

            // Status 0 marks a run that returned 200 but listed failed forms or fields; any other
            // code leaves status 1.
            if (result.get("code") != null && DataTransUtil.getIntValue(result.get("code")) == 200) {
                if (result.get("failFormList") != null) {
                    failFormList = (List<String>) result.get("failFormList");
                }
                if (result.get("failFieldList") != null) {
                    failFieldList = (List<String>) result.get("failFieldList");
                }
                if (failFieldList.size() > 0 || failFormList.size() > 0) {
                    handleStatus = 0;
                }
            }
            formDataQueryService.recordHandleWork(
                    baseParam,
                    sdf.format(new Date()),
                    beginDate,
                    endDate,
                    beginDate,
                    endDate,
                    handleType,
                    handleStatus,
                    result != null ? JSON.toJSONString(result) : "",
                    failFormList != null ? StringUtils.join(failFormList, ",") : "",
                    failFieldList != null ? StringUtils.join(failFieldList, ",") : "",
                    handleKey,
                    employee.getTenantKey()
            );
        } catch (Exception e) {
            logger.error(" 插入中间表失败，时间范围{}   error {} ", (beginDate + " ~~ " + endDate), e.getMessage());
        }

        return result;
    }

    /**
     * Same grouping and realWork hand-off as the tail of writeBackData, minus parameter parsing,
     * the 50000 cap and record writing, which batchWriteBackData does per window.
     */
    private Map<String, Object> dispatchWork(List<Long> fieldIdList,
                                             SimpleEmployee employee, String beginDate, String endDate, String formids, List<Long> dataIdList) {


        Map<String, Object> result = new HashMap<>();

        long countTime = System.currentTimeMillis();
        // 获取数量
        Integer count = formDataQueryService.queryFormDataCount(beginDate, endDate, formids, dataIdList, employee);

        long countTime_end = System.currentTimeMillis();
        result.put("countTime", (countTime_end - countTime));


        if (count <= 0) {
            result.put("code", -211);
            result.put("msg", SystemEnv.getHtmlLabelName(226645L, "时间范围内不存在匹配的表单数据！"));
            return result;
        }

        long dataTime = System.currentTimeMillis();
        // 获取基本数据
        List<Map<String, Object>> formDataList = formDataQueryService.queryFormDataByDate(beginDate, endDate, formids, dataIdList, employee);
        long dataTime_end = System.currentTimeMillis();
        result.put("dateTime", (dataTime_end - dataTime));

        // 表单分类、表单数据分类
        List<Long> formIdList = new ArrayList<>();
        Map<Long, List<Long>> dataListMap = new HashMap<>();
        Map<Long, SimpleEmployee> employeeDataMap = new HashMap<>();
        for (Map<String, Object> dataMap : formDataList) {
            Long formid = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("form_Id")));
            Long dataId = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("data_Id")));

            Long operator_Id = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("operator_Id")));
            String tenant_key = DataTransUtil.null2String(dataMap.get("tenant_key_Id"));

            if (!employeeDataMap.containsKey(dataId)) {
                SimpleEmployee simpleEmployee = new SimpleEmployee();
                simpleEmployee.setId(operator_Id);
                simpleEmployee.setTenantKey(tenant_key);
                employeeDataMap.put(dataId, simpleEmployee);
            }
            if (!formIdList.contains(formid)) {
                formIdList.add(formid);
            }
            List<Long> _dataIdList;
            if (dataListMap.containsKey(formid)) {
                _dataIdList = dataListMap.get(formid);
            } else {
                _dataIdList = new ArrayList<Long>();
            }

            if (!_dataIdList.contains(dataId)) {
                _dataIdList.add(dataId);
            }
            dataListMap.put(formid, _dataIdList);
        }

        if (CollectionUtils.isEmpty(formIdList)) {
            result.put("code", -210);
            result.put("msg", SystemEnv.getHtmlLabelName(226645L, "时间范围内不存在匹配的表单数据！"));
            return result;
        }

        Map<String, Object> extendParams = new HashMap<>();

        extendParams.put("fieldIdList", fieldIdList);
        extendParams.put("dataIdList", dataIdList);


        // The start time is taken after the count and list queries, so the "time" entry in this
        // path covers only realWork.
        long startTime = System.currentTimeMillis();

        return realWork(formIdList, employeeDataMap, dataListMap, employee, startTime, result, extendParams);
    }


    /**
     * Builds per-form maps of refreshable columns, loads their values for the given data ids,
     * resolves the ids in batches, fills option content and saves the records. Failures are
     * collected per form and field rather than thrown.
     */
    private Map<String, Object> realWork(List<Long> formIdList, Map<Long, SimpleEmployee> employeeDataMap, Map<Long, List<Long>> dataListMap, SimpleEmployee employee, long startTime, Map<String, Object> result, Map<String, Object> extendParams) {

        // An empty list keeps all fields; a non-empty one keeps only fields whose id is listed.
        List<Long> fieldIdList = (List<Long>) extendParams.get("fieldIdList");
        // 查询字段相关信息
        long fieldTime = System.currentTimeMillis();
        // Metadata for every field of the forms, before any filtering.
        List<FormTableField> fieldDataList = formTableFieldService.getFieldAndTableInfoByFormIds(formIdList, null, false, employee);
        long fieldTime_end = System.currentTimeMillis();
        result.put("fieldTime", (fieldTime_end - fieldTime));

        // -203 means the forms have no field metadata at all; -213 below means none of it is
        // refreshable.
        if (fieldDataList == null || fieldDataList.size() == 0) {
            result.put("code", -203);
            result.put("msg", SystemEnv.getHtmlLabelName(226648L, "未获取到需要刷新的表单字段数据"));
            return result;
        }

        // 表分类、字段分类

        //tab:columnName->formTableField
        Map<String, Map<String, Object>> fieldMap = new HashMap<>();
        //最终确认表单id
        List<Long> formIdListNew = new ArrayList<>();

        //formId-tab-sqlfields
        Map<Long, Map<String, List<String>>> formTabInfoMap = new HashMap<>();
        for (FormTableField formTableField : fieldDataList) {
            FormField formField = formTableField.getFormField();
            Long fieldId = formField.getId();
            // 排除非 指定字段的数据
            if (fieldIdList.size() > 0 && !fieldIdList.contains(fieldId)) {
                continue;
            }

            Form form = formField.getForm();
            if (form == null) {
                continue;
            }
            Long formId = DataTransUtil.getLongValue(DataTransUtil.null2String(form.getId()));

            // Forms are collected before the component check, so formSize in the result also
            // counts forms without a refreshable field.
            if (formId < 0 || !formIdListNew.contains(formId)) {
                formIdListNew.add(formId);
            }


            //判断组件是否需要刷新
            if (!ComponentConfig.isMultiRowsComponent(formField.getComponentKey())) {
                continue;
            }

            String columnName = formTableField.getColumnName();
            String tableName = form.getTableName();
            // A form without a table name falls back to the field's temp content; with neither,
            // the field is skipped.
            if (tableName == null) {
                tableName = formTableField.getTempContent();
            }
            if (DataTransUtil.null2String(tableName).isEmpty()) {
                continue;
            }

            // fieldMap is keyed by table name and then by plain column name, so each table
            // resolves its own columns back to field metadata.
            Map<String, Object> fieldData;
            if (fieldMap.containsKey(tableName)) {
                fieldData = fieldMap.get(tableName);
            } else {
                fieldData = new HashMap<>();
            }
            fieldData.put(columnName, formTableField);
            fieldMap.put(tableName, fieldData);

            Map<String, List<String>> sqlMap;

            if (formTabInfoMap.containsKey(formId)) {
                sqlMap = formTabInfoMap.get(formId);
            } else {
                sqlMap = new HashMap<>();
            }
            List<String> columnList;
            if (sqlMap.containsKey(tableName)) {
                columnList = sqlMap.get(tableName);
            } else {
                columnList = new ArrayList<>();
            }
            // Multi-type employee fields also load the "_obj" column, which holds the type of each
            // id, listed just before the value column.
            if (ComponentConfig.isMultiTypeEmployeeComponent(formField.getComponentKey())) {
                columnList.add(columnName + "_obj");
            }
            columnList.add(columnName);

            sqlMap.put(tableName, columnList);
            formTabInfoMap.put(formId, sqlMap);

        }

        // Every field was filtered out, so nothing is refreshed.
        if (formTabInfoMap.size() == 0) {
            result.put("code", -213);
            result.put("msg", SystemEnv.getHtmlLabelName(226648L, "未获取到需要刷新的表单字段数据"));
            return result;
        }

        long workTime = System.currentTimeMillis();
        int formDataSize = 0;
        List<String> failFieldList = new ArrayList<>();
        List<String> failFormList = new ArrayList<>();

        // Insertion order keeps the per-form timings in processing order in the response.
        Map<String, Long> handleTime = new LinkedHashMap<>();

        for (Long formId : formIdListNew) {
            try {
                // A form with field metadata but no rows in this run has nothing to refresh.
                List<Long> dataIdList = dataListMap.get(formId);
                if (CollectionUtils.isEmpty(dataIdList)) {
                    continue;
                }
                //formId-tab-sqlfields
                Map<String, List<String>> sqlMap = formTabInfoMap.get(formId);
                long dataQueryStartTime = System.currentTimeMillis();
                // Returns, per table in sqlMap, the rows for these data ids with the listed
                // columns.
                Map<String, Object> allFormDataMap = formDataQueryService.queryFormDataByParamMap(sqlMap, StringUtils.join(dataIdList, ","), employee);

                long dataEndStartTime = System.currentTimeMillis();
                handleTime.put("dataQueryTime_" + formId, (dataEndStartTime - dataQueryStartTime));
                if (allFormDataMap == null || allFormDataMap.size() == 0) {
                    continue;
                }

                Set<Map.Entry<String, Object>> entrySet = allFormDataMap.entrySet();
                List<FdBrowserDataDto> fdBrowserDataDtoList = new ArrayList<>();
                List<String> waitHandleFieldList = new ArrayList<>();
                //fieldId=>formdataList
                Map<Long, List<FormDataRedundancyDto>> fieldInfoMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String tabName = entry.getKey();
                    // columnList also holds the "_obj" names, which are handled next.
                    List<String> columnList = sqlMap.get(tabName);

                    Map<String, Object> fieldData = fieldMap.get(tabName);


                    List<Map<String, Object>> formDataList = (List<Map<String, Object>>) entry.getValue();
                    // formDataSize sums the rows of every table of every form processed.
                    formDataSize += formDataList.size();
                    for (String columnName : columnList) {
                        // One browser DTO per column gathers the ids from all rows of this table.
                        FdBrowserDataDto fdBrowserDataDto = new FdBrowserDataDto();
                        FormTableField formTableField = (FormTableField) fieldData.getOrDefault(columnName, null);
                        // "_obj" columns have no entry in fieldMap and are skipped here; their
                        // values are read alongside the value column instead.
                        if (formTableField == null) {
                            continue;
                        }
                        FormField formField = formTableField.getFormField();
                        Long fieldId = formField.getId();
                        List<FormDataRedundancyDto> formDataRedundancyDtoList = new ArrayList<>();
                        for (Map<String, Object> dataMap : formDataList) {
                            // rowId identifies the table row that is updated; dataId is the form
                            // record used to pick the operator.
                            Long rowId = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("id")));
                            Long dataId = DataTransUtil.getLongValue(DataTransUtil.null2String(dataMap.get("form_data_id")));

                            String fieldValues = DataTransUtil.null2String(dataMap.get(columnName));

                            String fieldObjValues = DataTransUtil.null2String(dataMap.get(columnName + "_obj"));
                            //行id rowId, 数据id dataId

                            if (!fieldValues.isEmpty()) {
                                FormDataRedundancyDto formDataRedundancyDto = new FormDataRedundancyDto();
                                formDataRedundancyDto.setField(formField);
                                formDataRedundancyDto.setRowId(rowId);

                                formDataRedundancyDto.setOptions(getFormDataOptioDtoList(fieldValues));
                                // The operator falls back to the caller when the record had no
                                // grouping entry.
                                formDataRedundancyDto.setOperator(employeeDataMap.getOrDefault(dataId, employee));
                                formDataRedundancyDtoList.add(formDataRedundancyDto);
                            }
                            // The field id is set once per DTO, even for rows without a value.
                            if (DataTransUtil.null2String(fdBrowserDataDto.getFieldId()).isEmpty()) {
                                fdBrowserDataDto.setFieldId(fieldId + "");
                            }

                            if (!fieldValues.isEmpty()) {
                                if (ComponentConfig.isMultiTypeEmployeeComponent(formField.getComponentKey())) {
                                    if (StringUtils.isNotBlank(fieldObjValues)) {
                                        try {
                                            // each type pairs with the value at the same place, repeats included
                                            String[] valueList = fieldValues.split(",");
                                            Map<String, List<String>> dataTypeMap = new LinkedHashMap<>();
                                            String[] typeList = fieldObjValues.split(",");
                                            // Worked example: values "11,12,13" with types "a,b,a"
                                            // give {a: [11, 13], b: [12]}, keeping first-seen type
                                            // order.
                                            for (int i = 0; i < typeList.length; i++) {
                                                String type = typeList[i];
                                                List<String> dataIds = dataTypeMap.getOrDefault(type, new ArrayList<>());
                                                dataIds.add(valueList[i].trim());
                                                dataTypeMap.put(type, dataIds);
                                            }
                                            Map<String, Object> customMap = new HashMap<>();
                                            customMap.put("dataType", dataTypeMap);
                                            fdBrowserDataDto.setBrowserCustomParam(customMap);

                                        } catch (Exception e) {
                                            // If there are more types than values, the indexing
                                            // throws and lands here; the DTO keeps its ids but
                                            // gets no dataType param from this row.
                                            logger.error(" 处理人员范围选择、人员组织多选、人力资源条件 {}", e.getMessage(), e);
                                        }
                                    }
                                }

                                // Ids accumulate across all rows without repeats, so each id is
                                // resolved once per field.
                                fdBrowserDataDto.setBrowserDataIds(distinctStr2List(fdBrowserDataDto.getBrowserDataIds(), fieldValues));

                            }
                        }
                        // Only fields with at least one id are queried and marked as waiting for a
                        // result.
                        if (fdBrowserDataDto.getBrowserDataIds() != null && fdBrowserDataDto.getBrowserDataIds().size() > 0) {
                            fdBrowserDataDtoList.add(fdBrowserDataDto);

                            waitHandleFieldList.add(fdBrowserDataDto.getFieldId());
                        }
                        // Keyed by field id so setOptionName can find every record of the field.
                        if (formDataRedundancyDtoList.size() > 0) {
                            fieldInfoMap.put(fieldId, formDataRedundancyDtoList);
                        }
                    }
                }


                FdBrowserDto fdBrowserDto = new FdBrowserDto();
                fdBrowserDto.setFormId(formId);
                Map<String, List<FdBrowserDataDto>> dataDtoMap = new HashMap<>();
                //fieldId->optionList
                //formId-field-option

                Map<String, Map<String, List<FormBrowserEntityDto>>> fieldBrowserDataMap = new LinkedHashMap<>();
                // At most 1000 field DTOs go into each browser query.
                List<List<FdBrowserDataDto>> partition = Lists.partition(fdBrowserDataDtoList, 1000);
                long fdBrowserQueryStartTime = System.currentTimeMillis();
                for (List<FdBrowserDataDto> list : partition) {
                    // The same map is reused, and each call sees only the current batch under this
                    // form's key.
                    dataDtoMap.put(formId + "", list);
                    long queryDataTime = System.currentTimeMillis();
                    try {

                        //formId-field-option
                        Map<String, Map<String, List<FormBrowserEntityDto>>> form_fdBrowserDataMap = fdBrowserDataService.queryBrowserDataByDataMap(fdBrowserDto, dataDtoMap, employee);
                        // Results from all batches are merged per form; a batch whose result lacks
                        // this form makes putAll throw, and that is logged like any other batch
                        // failure while the next batch still runs.
                        Map<String, List<FormBrowserEntityDto>> fdBrowserDataMapTemp = form_fdBrowserDataMap.get(formId + "");
                        Map<String, List<FormBrowserEntityDto>> fdBrowserDataMap = null;
                        if (fieldBrowserDataMap.containsKey(formId + "")) {
                            fdBrowserDataMap = fieldBrowserDataMap.get(formId + "");
                        } else {
                            fdBrowserDataMap = new HashMap<>();
                        }
                        fdBrowserDataMap.putAll(fdBrowserDataMapTemp);
                        fieldBrowserDataMap.put(formId + "", fdBrowserDataMap);
                    } catch (Exception e) {
                        logger.error(" queryBrowserDataByDataMap error {},curFormId:{} ", e.getMessage(), formId);
                    } finally {
                        logger.info("  queryBrowserDataByDataMap cost ({}) ms, curFormId:{} ", (System.currentTimeMillis() - queryDataTime), formId);
                    }
                }
                long fdBrowserQueryEndTime = System.currentTimeMillis();
                handleTime.put("fdBrowserQueryTime_" + formId, (fdBrowserQueryEndTime - fdBrowserQueryStartTime));
                // No batch returned data, so the whole form and all its waiting fields are
                // recorded as failed.
                if (fieldBrowserDataMap.size() == 0) {
                    //记录下该表单下的未处理完的字段
                    failFormList.add(formId + "");
                    failFieldList.addAll(waitHandleFieldList);
                    continue;
                }

                //成功的字段
                List<String> handleSuccessFieldList = new ArrayList<>();
                Set<Map.Entry<String, Map<String, List<FormBrowserEntityDto>>>> formFieldBrowserEntrySet = fieldBrowserDataMap.entrySet();
                for (Map.Entry<String, Map<String, List<FormBrowserEntityDto>>> entry : formFieldBrowserEntrySet) {
                    Map<String, List<FormBrowserEntityDto>> fieldBrowserMap = entry.getValue();

                    Set<Map.Entry<String, List<FormBrowserEntityDto>>> fieldBrowserEntrySet = fieldBrowserMap.entrySet();
                    for (Map.Entry<String, List<FormBrowserEntityDto>> fieldEntry : fieldBrowserEntrySet) {
                        String fieldId = fieldEntry.getKey();

                        List<FormBrowserEntityDto> optionObjList = fieldEntry.getValue();
                        // Maps each resolved id to its content and data for lookup by option id.
                        Map<String, Object> optionInfo = new HashMap<>();
                        for (FormBrowserEntityDto formBrowserEntityDto : optionObjList) {
                            String id = formBrowserEntityDto.getId();
                            String content = formBrowserEntityDto.getContent();
                            Object data = formBrowserEntityDto.getData();
                            Map<String, Object> optionData = new HashMap<>();
                            optionData.put("content", content);
                            optionData.put("data", data);
                            optionInfo.put(id, optionData);
                        }

                        // A field whose lookup returned no entities is not counted as successful,
                        // so it ends up in failFieldList.
                        if (MapUtils.isEmpty(optionInfo)) {
                            continue;
                        }
                        //合成redun数据
                        setOptionName(fieldId, fieldInfoMap, optionInfo);

                        if (!handleSuccessFieldList.contains(fieldId)) {
                            handleSuccessFieldList.add(fieldId);
                        }
                    }
                }

                //未处理完的字段
                List<String> _failFieldList = waitHandleFieldList.stream().filter(e -> !handleSuccessFieldList.contains(e)).collect(Collectors.toList());
                // Waiting fields that never received any option data are reported as failed.
                if (_failFieldList.size() > 0) {
                    failFieldList.addAll(_failFieldList);
                }

                // Only fields that received content are saved; records of failed fields are left
                // as they were.
                List<FormDataRedundancyDto> allFDRDtoList = new ArrayList<>();
                for (String fieldId : handleSuccessFieldList) {
                    List<FormDataRedundancyDto> formDataRedundancyDtos = fieldInfoMap.get(DataTransUtil.getLongValue(fieldId));
                    if (formDataRedundancyDtos != null) {
                        allFDRDtoList.addAll(formDataRedundancyDtos);
                    }
                }
                // Nothing to save for this form; it is not marked failed.
                if (allFDRDtoList.size() == 0) continue;
                long writeBackStartTime = System.currentTimeMillis();
                try {
                    // A save failure marks the form failed but does not list its fields.
                    formTableDataService.batchSaveRedundancyData(allFDRDtoList, employee);

                } catch (Exception e) {
                    failFormList.add(formId + "");
                    logger.error(" batchSaveRedundancyData error {},curFormId:{}", e.getMessage(), formId);
                }
                long writeBackEndTime = System.currentTimeMillis();
                handleTime.put("fdBrowserQueryTime_" + formId, (writeBackEndTime - writeBackStartTime));

            } catch (Exception e) {
                // Any other error while processing this form is logged and the form is recorded as
                // failed; the remaining forms still run.
                logger.error(" realWorkByFormId error {},curFormId:{} ", e.getMessage(), formId);
                failFormList.add(formId + "");
            }

        }
        long endTime = System.currentTimeMillis();

        // Code 200 is set even when forms or fields failed; the callers read the fail lists to set
        // the record status.
        result.put("code", 200);
        result.put("msg", SystemEnv.getHtmlLabelName(184359L, "执行成功"));
        result.put("time", (endTime - startTime));
        result.put("workTime", (endTime - workTime));

        result.put("formSize", formIdListNew.size());
        result.put("formDataSize", formDataSize);
        result.put("failFormList", failFormList);
        result.put("failFieldList", failFieldList);
        result.put("handleTime", handleTime);
        logger.info(" 接口返回result {} ", JSON.toJSONString(result));
        logger.info(" 处理的formId 记录 {}", JSON.toJSON(formIdListNew));

        return result;
    }

    /**
     * 日期运算
     *
     * @param time 日期值
     * @param field  运算类型
     * @param amount 差值
     * @return 运算后的日期，解析失败时为 null
     */
    private String dateRoll(String time, int field, int amount) {
        // Worked example: "… 01:00:00" with Calendar.HOUR and -1 gives "… 00:00:00"; from "…
        // 00:30:00" it gives 23:30:00 of the prior day, because Calendar carries the change into
        // the date. An unparseable input is logged and yields null.
        Date date = null;
        String finalTime = null;
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();// 日历对象
            calendar.setTime(date);// 设置当前日期
            calendar.add(field, amount);// 按运算类型加上差值
            date = calendar.getTime();
            finalTime = sdf.format(date);
        } catch (ParseException e) {
            logger.error(" 向前推日期 {} 计算异常 error  {} ", time, e.getMessage());
        }
        return finalTime;
    }

    /**
     * Options whose id is missing from optionInfo or has no content keep their current content and
     * object.
     */
    private void setOptionName(String fieldId, Map<Long, List<FormDataRedundancyDto>> fieldInfoMap, Map<String, Object> optionInfo) {
        List<FormDataRedundancyDto> formDataRedundancyDtoList = fieldInfoMap.get(DataTransUtil.getLongValue(fieldId));
        for (FormDataRedundancyDto formDataRedundancyDto : formDataRedundancyDtoList) {
            List<FormDataOptionDto> options = formDataRedundancyDto.getOptions();
            for (FormDataOptionDto option : options) {
                String optionId = option.getOptionId();
                Map<String, Object> optionData = (Map<String, Object>) optionInfo.get(optionId);
                if (optionData != null && optionData.get("content") != null) {
                    option.setContent(DataTransUtil.null2String(optionData.get("content")));
                    option.setOptionObj(optionData.get("data"));
                }
            }
        }
    }


    /**
     * Worked example: "3,3,0,5" yields options with ids 3 and 5, since str2List drops duplicates
     * and non-positive values.
     */
    private List<FormDataOptionDto> getFormDataOptioDtoList(String fieldValues) {
        List<Long> fieldValList = str2List(fieldValues);
        List<FormDataOptionDto> formDataOptionDtoList = new ArrayList<>();
        for (Long fieldVal : fieldValList) {
            FormDataOptionDto formDataOptionDto = new FormDataOptionDto();
            formDataOptionDto.setOptionId(fieldVal + "");
            formDataOptionDtoList.add(formDataOptionDto);
        }
        return formDataOptionDtoList;
    }

    /**
     * Adds to and returns the given list, creating it when null. Values are not trimmed, so " 5"
     * and "5" count as distinct.
     */
    private List<String> distinctStr2List(List<String> list, String fieldValues) {
        if (list == null) {
            list = new ArrayList<>();
        }
        String[] arr = fieldValues.split(",");
        for (String value : arr) {
            if (!list.contains(value)) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * A blank input gives a new empty list; otherwise parts are converted to long and only
     * distinct positive values are kept, in their first-seen order.
     */
    private List<Long> str2List(String values) {
        if (values.trim().isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.stream(values.split(",")).map(DataTransUtil::getLongValue).filter(value -> value > 0).distinct().collect(Collectors.toList());
    }


    public static void main(String[] args) {

    }
}
