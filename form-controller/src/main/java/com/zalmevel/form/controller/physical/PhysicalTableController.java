/*
 * Exposes HTTP endpoints that administer physical storage for forms: converting form data to
 * physical or shared tables, merging tables back, adding and dropping indexes, checking fields,
 * syncing data tables, and clearing several kinds of form cache. Every handler resolves the
 * current user and passes that user, with ids from the request body or query parameters, to an
 * injected service or DAO; it holds no state of its own between calls. Most handlers share one
 * reply shape: a map whose "Success" flag is true or false, plus "Msg" and "actionMsg" on failure.
 * The last two endpoints list a field's existing data ids and purge physical columns of deleted
 * fields; they answer through WeaResult instead.
 */
package com.zalmevel.form.controller.physical;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.data.FormDataDao;
import com.zalmevel.common.form.data.FormDataSharding;
import com.zalmevel.common.form.data.table.FormDataTableDao;
import com.zalmevel.common.form.data.table.FormDataTableService;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.init.data.FormDataDealDao;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.FormService;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.mq.FormLocalCacheDto;
import com.zalmevel.common.form.param.FormTableParam;
import com.zalmevel.common.form.physical.dao.FormTableDataDao;
import com.zalmevel.common.form.physical.dao.FormTableDynamicDao;
import com.zalmevel.common.form.physical.dao.FormTableFieldDao;
import com.zalmevel.common.form.physical.entity.FormTableField;
import com.zalmevel.common.form.physical.enums.PhysicalIndexParserType;
import com.zalmevel.common.form.physical.enums.PhysicalIndexType;
import com.zalmevel.common.form.physical.exception.FormTableException;
import com.zalmevel.common.form.physical.service.FormTableAdvanceService;
import com.zalmevel.common.form.physical.service.FormTableDynamicService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.tika.utils.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The class-level mappings bind the same handlers under four URL prefixes, but no handler reads
 * the {module} or {type} path variables, so every prefix reaches the same code.
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/physical/table", "/papi/{module}/form/physical/table",
        "/api/{module}/{type}/form/physical/table", "/papi/{module}/{type}/form/physical/table"})
public class PhysicalTableController extends FormBaseController {
    private final static Logger logger = LoggerFactory.getLogger(PhysicalTableController.class);
    // Used only by the two conversion endpoints, to physical table and to shared table.
    @Autowired
    private FormTableAdvanceService advanceService;

    // Serves the merge, physical-check, index, field-check and column-repair endpoints, and
    // decides which storage branch listExistedDataByFieldId queries.
    @Autowired
    private FormTableDynamicService formTableDynamicService;
    // Supplies every cache clearing call and getFormLocalCache, plus the batch form lookup used
    // when repairing columns.
    @Autowired
    private FormService formService;

    @Autowired
    private FormDataTableService formDataTableService;

    // Used only by synCleanCache.
    @Autowired
    private FormDataSharding formDataSharding;
    @Autowired
    private FormDataDealDao formDataDealDao;

    // Used only by synTableRename to drop a data table directly, with no service layer in between.
    @Autowired
    private FormDataTableDao formDataTableDao;
    @Autowired
    private FormFieldService formFieldService;
    // Reads physical column mappings: the table name comes from getTempContent and the column name
    // from getColumnName; used by the field-data query and the deleted-column purge.
    @Autowired
    private FormTableFieldDao formTableFieldDao;

    @Autowired
    private FormTableDataDao formTableDataDao;

    @Autowired
    private FormDataDao formDataDao;

    // Finds which "_obj" companion columns really exist and runs the purge in clearDeleteColumn.
    @Autowired
    private FormTableDynamicDao formTableDynamicDao;

    /**
     * 将表单数据转为物理表
     *
     * @param entity
     * @return
     */
    @ResponseBody
    @RequestMapping("/saveOneDataToPhysicalTable")
    public Map<String, Object> saveOneDataToPhysicalTable(@RequestBody FormFieldManageParam entity) {
        // Unlike most handlers, the user is resolved through the relation id carried in the
        // request body.
        SimpleEmployee employee = this.getCurrentUser(entity.getRelationId());
        Form form = entity.getForm();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            // The form is read from the body without a null check, so a body with no form fails
            // here with a NullPointerException, which the generic branch below turns into
            // Success=false.
            advanceService.saveDataToPhysical(form.getId(), employee, true);
            // 清空缓存
            formService.deleteFormCache(form.getId(), employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
            resultMap.put("Success", false);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("actionMsg", e.getMessage());
            logger.error("物理表转化异常：" + e.getMessage(), e);
        }
        return resultMap;
    }

    /**
     * 将表单数据转为共享表
     *
     * @param entity 表单信息
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/saveDataToShareTable")
    public WeaResult<Map<String, Object>> saveDataToShareTable(@RequestBody FormFieldManageParam entity) {
        SimpleEmployee employee = this.getCurrentUser(entity.getRelationId());
        Form form = entity.getForm();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            advanceService.saveDataToShareTable(form.getId(), employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
            resultMap.put("Success", false);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("actionMsg", e.getMessage());
            logger.error("物理表转共享表异常：" + e.getMessage(), e);
        }
        // The WeaResult wrapper is always a success, even when the conversion failed, so callers
        // must read "Success" inside the map to learn the outcome.
        return WeaResult.success(resultMap);
    }

    /**
     * 合表
     *
     * @param vo 表单信息
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/closePhysicalTable")
    public Map<String, Object> closePhysicalTable(@RequestBody FormFieldManageParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        Form form = vo.getForm();
        try {
            formTableDynamicService.closePhysicalTable(form.getId(), employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            // "Msg" is a localized prefix looked up by label id, with the Chinese text as
            // fallback, followed by the exception message; the "actionMsg" below carries the
            // structured detail.
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 清理缓存
     *
     * @param vo 表单信息
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/clean/cache")
    public Map<String, Object> cleanCache(@RequestBody FormFieldManageParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        Form form = vo.getForm();
        String keyWords = vo.getKeyWords();
        String dataKey = vo.getDataKey();
        try {
            // This check runs before any cache call, so a missing form yields Success=false and a
            // localized "form does not exist" message rather than an exception.
            if (form == null || form.getId() == null) {
                resultMap.put("Success", false);
                resultMap.put("Msg", SystemEnv.getHtmlLabelName(15735, "表单不存在"));
                return resultMap;
            }
            // Precedence is keyWords, then dataKey, then a full clear. For example, keyWords
            // "deleteFormJobCache" clears only the job cache, while keyWords "foo" falls through
            // to the default branch and clears the whole form cache.
            if (StringUtils.isNotEmpty(keyWords)) {
                switch (keyWords) {
                    case "deleteFormLayoutCache":
                        formService.deleteFormLayoutCache(form.getId(), employee);
                        break;
                    case "deleteFormFieldCache":
                        formService.deleteFormFieldCache(form.getId(), employee);
                        break;
                    case "deleteFormJobCache":
                        formService.deleteFormJobCache(form.getId(), employee);
                        break;
                    case "deleteFormDataCache":
                        formService.deleteFormDataCache(form.getId(), employee);
                        break;
                    case "deleteFormSettingCache":
                        formService.deleteFormSettingCache(form.getId(), employee);
                        break;
                    default:
                        formService.deleteFormCache(form.getId(), employee);
                        break;
                }
            } else if (StringUtils.isNotEmpty(dataKey)) {
                // Only reached when keyWords is empty; the three-argument overload limits clearing
                // to the given data key.
                formService.deleteFormCache(form.getId(), dataKey, employee);
            } else {
                formService.deleteFormCache(form.getId(), employee);
            }
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    @ResponseBody
    @RequestMapping("/get/local/cache")
    public WeaResult<Map<String, Object>> getLocalCache(@RequestBody FormLocalCacheDto vo) {
        SimpleEmployee employee = this.getCurrentUser();
        // There is no try/catch here, so any failure propagates out of the handler instead of
        // being folded into a "Success" flag.
        List<FormLocalCacheDto> formLocalCache = formService.getFormLocalCache(vo, employee);
        Map<String, Object> resultMap = new HashMap<>(3);
        resultMap.put("result", formLocalCache);
        return WeaResult.success(resultMap);
    }

    @ResponseBody
    @RequestMapping("/clean/local/cache")
    public WeaResult<Map<String, Object>> cleanLocalCache(@RequestBody FormLocalCacheDto vo) {
        SimpleEmployee employee = this.getCurrentUser();
        // Only the form id is taken from the DTO; "Success" is set to true whenever the delete
        // call returns without throwing.
        formService.deleteFormLocalCache(vo.getFormId(), employee);
        Map<String, Object> resultMap = new HashMap<>(3);
        resultMap.put("Success", true);
        return WeaResult.success(resultMap);
    }

    /**
     * 根据表单ID或字段ID判断是否为物理表
     *
     * @param vo 表单信息
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/isPhysical")
    public Map<String, Object> isPhysical(@RequestBody FormTableParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            // At most one criterion is sent: formId wins when both ids are present, and if neither
            // is set an empty map is passed to the service.
            Map<String, Object> map = new HashMap<>(1);
            if (vo.getFormId() != null) {
                map.put("formId", vo.getFormId());
            } else if (vo.getFieldId() != null) {
                map.put("fieldId", vo.getFieldId());
            }
            boolean isPhysical = formTableDynamicService.isPhysicalTable(map, employee);
            // Here "Success" carries the answer itself, so false can mean either "not a physical
            // table" or a failure; only the failure paths also add "Msg".
            resultMap.put("Success", isPhysical);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 删除索引
     *
     * @param vo 删除参数对象
     * @return 返回结果 Map
     */
    @ResponseBody
    @RequestMapping("/del/index")
    public Map<String, Object> delIndex(@RequestBody FormTableParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            Long formId = vo.getFormId();
            String indexName = vo.getIndexName();
            formTableDynamicService.delIndexToTable(formId, indexName, employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 添加索引
     *
     * @param vo 添加索引参数对象
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/add/index")
    public Map<String, Object> addIndex(@RequestBody FormTableParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            Long formId = vo.getFormId();
            String indexName = vo.getIndexName();
            List<Long> fieldIdList = vo.getFieldIdList();
            // Both enum names are parsed before the service is called, so an unknown name
            // (IllegalArgumentException) or a missing one (NullPointerException) is rejected by
            // the generic branch and no index work starts.
            PhysicalIndexType indexType = PhysicalIndexType.valueOf(vo.getIndexType());
            PhysicalIndexParserType parserType = PhysicalIndexParserType.valueOf(vo.getParserType());
            formTableDynamicService.addIndexToTable(formId, indexName, fieldIdList, indexType, parserType, employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 检查字段
     *
     * @param vo 参数对象
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/check/field")
    public Map<String, Object> checkField(@RequestBody FormTableParam vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            formTableDynamicService.checkFormField(vo, employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 同步表单数据表
     *
     * @param vo 参数对象
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/syn/table/data")
    public Map<String, Object> synTableData(@RequestBody FormTableParam vo) {
        // The user is resolved with the field id from the body, not with the no-argument lookup
        // used by the neighbouring handlers.
        SimpleEmployee employee = this.getCurrentUser(vo.getFieldId());
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            // indexName acts as a flag here: an empty or null value passes true as the third
            // argument, and any non-empty value passes false.
            formDataTableService.syncFormDataTable(vo.getFormId(), vo.getTableName(), StringUtils.isEmpty(vo.getIndexName()), employee);
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 初始化统计表数据
     *
     * @param vo 参数对象
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/init/stat/data")
    public Map<String, Object> initStatData(@RequestBody FormTableParam vo) {
        SimpleEmployee employee = this.getCurrentUser(vo.getFieldId());
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            // indexName again acts as a switch: when it is empty the service receives null instead
            // of the resolved user, although the user is looked up in both cases.
            if (StringUtils.isEmpty(vo.getIndexName())) {
                formDataTableService.initStatFormData(null);
            } else {
                formDataTableService.initStatFormData(employee);
            }
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 清理数据同步缓存
     *
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/syn/clean/cache")
    public Map<String, Object> synCleanCache() {
        // Takes no request body and no user; the cache key is set before the stat-table cache is
        // cleared, in that order.
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            formDataSharding.setCacheKey();
            formDataSharding.clearStatTableCache();
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    /**
     * 删除同步数据表
     *
     * @return Map<String, Object>
     */
    @ResponseBody
    @RequestMapping("/syn/table/rename")
    public Map<String, Object> synTableRename(@RequestBody FormTableParam vo) {
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            // This handler alone checks for an admin explicitly, and it returns before any table
            // is touched; the user lookup sits inside the try, so a failure there is also reported
            // through the map.
            if (!this.getCurrentUser().isAdmin()) {
                resultMap.put("Success", false);
                resultMap.put("Msg", SystemEnv.getHtmlLabelName(2012, "无权限"));
                return resultMap;
            }
            // Despite the "rename" mapping, this drops the data table identified by the table name
            // and index name taken from the body.
            formDataTableDao.dropFormDataTable(vo.getTableName(), vo.getIndexName());
            resultMap.put("Success", true);
        } catch (FormTableException e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            ActionMessage actionMsg = e.getActionMsg();
            resultMap.put("actionMsg", actionMsg);
        } catch (Exception e) {
            resultMap.put("Success", false);
            resultMap.put("Msg", SystemEnv.getHtmlLabelName(181402, "异常：") + e.getMessage());
            logger.error("error", e);
        }
        return resultMap;
    }

    @ResponseBody
    @RequestMapping("/update/table/column")
    public WeaResult updateFormTableColumnError(@RequestBody FormTableParam vo) {
        // An empty or missing id list skips all work and still returns success.
        if (ObjectUtil.isNotEmpty(vo.getFormIdList())) {
            logger.info("进入 updateFormTableColumnError");
            List<Form> formList = formService.batchQueryForms(vo.getFormIdList(), null);
            if (ObjectUtil.isNotEmpty(formList)) {
                logger.info("updateFormTableColumnError formList size  {}", formList.size());
                // The user is resolved once and reused for every form in the loop.
                SimpleEmployee currentUser = this.getCurrentUser();
                formList.forEach(form -> {
                    FormTableParam param = new FormTableParam();
                    param.setFormId(form.getId());
                    // There is no try/catch, so an exception for one form stops the loop, leaves
                    // the remaining forms unchecked, and propagates out of the handler.
                    formTableDynamicService.checkFormField(param, currentUser);
                });
            }
        }
        return WeaResult.success("");
    }

    @ResponseBody
    @RequestMapping("/update/table/id")
    public WeaResult updateFormTableError() {
        // Takes no parameters, checks no user and returns success with an empty payload once the
        // DAO call returns.
        formDataDealDao.updateFormTableError();
        return WeaResult.success("");
    }


    /**
     * 根据fieldId获取字段已有的数据id，这里只做查询
     */
    @ResponseBody
    @RequestMapping("/list/existedDataByFieldId")
    public WeaResult<Map<String, Object>> listExistedDataByFieldId(@RequestParam Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        SimpleEmployee employee = this.getCurrentUser();
        try {
            // The id comes from query or form parameters rather than a JSON body; absent, null or
            // empty values are rejected with a FormException, whose message is returned to the
            // caller.
            if (!params.containsKey("fieldId") || params.get("fieldId") == null || "".equals(params.get("fieldId"))) {
                throw new FormException(SystemEnv.getHtmlLabelName(197955, "fieldId不能为空"));
            }
            // A non-numeric value makes parseLong throw NumberFormatException, which the generic
            // handler reports with a full stack trace.
            Long fieldId = Long.parseLong(params.get("fieldId").toString());
            // 只查询前1000条
            Page<Long> page = new Page<>(1, 1000);
            page.setAutoCount(true);
            // 判断是否已经转物理表
            boolean isPhysical = formTableDynamicService.isPhysicalTableByFieldId(fieldId, employee);
            if (isPhysical) {
                // 字段存在
                List<FormTableField> fields = formTableFieldDao.getByFieldIds(new ArrayList<>(Arrays.asList(fieldId)), employee);
                if (fields == null || fields.isEmpty()) {
                    throw new FormException("fieldId not exist");
                }
                FormTableField field = fields.get(0);
                // The physical table name is held in the mapping's temp content, and the mapping
                // supplies the column that stores this field.
                String table_name = field.getTempContent();
                String column_name = field.getColumnName();
                // 根据物理表和列名查询数据id
                List<Map<String, Object>> dataIdMaps = formTableDataDao.listFormDataIdByField(table_name, column_name, employee.getTenantKey(), page);
                if (dataIdMaps == null || dataIdMaps.isEmpty()) {
                    // 啥也没查到直接返回空
                } else {
                    result.put("dataIds", dataIdMaps);
                    result.put("count", dataIdMaps.size());
                    result.put("totalCount", page.getTotalCount());
                }
            } else {
                // 未转物理表
                FormField field = formFieldService.getFormFieldById(fieldId, employee);
                if (field == null) {
                    throw new FormException("fieldId not exist");
                }
                // In the non-physical branch, data is looked up by the owning form and the field
                // id instead of by table and column.
                Long formId = field.getForm().getId();
                // 根据formId、fieldId查询数据id
                List<Map<String, Object>> dataIdMaps = formDataDao.listFormDataIdByField(formId, fieldId, employee.getTenantKey(), page);
                if (dataIdMaps == null || dataIdMaps.isEmpty()) {
                    // 啥也没查到直接返回空
                } else {
                    result.put("dataIds", dataIdMaps);
                    result.put("count", dataIdMaps.size());
                    result.put("totalCount", page.getTotalCount());
                }
            }
            // When nothing was found the reply holds only "dataCount": 0, a different key from the
            // "count" used when ids are returned.
            if (result.isEmpty()) {
                result.put("dataCount", 0);
            }
        } catch (Exception e) {
            logger.error("查询字段数据异常", e);
            // Validation failures from FormException return their message with the flag true; any
            // other exception returns its full stack trace with the flag false.
            if (e instanceof FormException) {
                return WeaResult.fail(e.getMessage(), true);
            } else {
                return WeaResult.fail(ExceptionUtils.getStackTrace(e), false);
            }
        }
        return WeaResult.success(result);
    }

    /**
     * 根据formId清理物理表中已删除字段的数据列
     */
    @ResponseBody
    @RequestMapping("/update/clearDeleteColumn")
    public WeaResult<Map<String, Object>> clearDeleteColumn(@RequestParam Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        SimpleEmployee employee = this.getCurrentUser();
        try {
            if (!params.containsKey("formId") || params.get("formId") == null || "".equals(params.get("formId"))) {
                throw new FormException(SystemEnv.getHtmlLabelName(156797, "formId不能为空"));
            }
            Long formId = Long.parseLong(params.get("formId")
                    .toString());
            // String.valueOf turns a missing value into the string "null", which parses as false,
            // so a request without onlySearch performs the delete; only "true", ignoring case,
            // switches to preview mode.
            boolean onlySearch = Boolean.parseBoolean(String.valueOf(params.get("onlySearch")));
            String tableName = "";
            // An absent or empty tableName is passed on as an empty string rather than null.
            if (params.get("tableName") != null && !"".equals(params.get("tableName"))) {
                tableName = params.get("tableName").toString();
            }
            List<FormTableField> formTableFields = formTableFieldDao.listDeleteField(formId, tableName, employee.getTenantKey());
            List<Map<String, Object>> fieldList = new ArrayList<>();
            // The set keeps each parent complex field id once, even when several deleted fields
            // share the same parent.
            Set<Long> complexFieldIds = new HashSet<>();
            Map<String, List<String>> tableAndObjColumns = new HashMap<>();
            Map<String, List<String>> delTableAndObjColumns = new HashMap<>();
            for (FormTableField field : formTableFields) {
                // A LinkedHashMap keeps the fieldId, title, columnName, tableName key order when
                // the preview list is serialized.
                Map<String, Object> maps = new LinkedHashMap<>();
                maps.put("fieldId", field.getFormField().getId());
                maps.put("title", field.getFormField().getTitle());

                maps.put("columnName", field.getColumnName());
                maps.put("tableName", field.getTempContent());
                fieldList.add(maps);
                if (field.getFormField().getComplexField() != null) {
                    complexFieldIds.add(field.getFormField().getComplexField().getId());
                }
                // 查询物理表是否存在obj列，确保连同obj列也一并删除
                List<String> objColumns = tableAndObjColumns.getOrDefault(field.getTempContent(), new ArrayList<>());
                // Only the candidate "_obj" names are built here; the next query keeps those that
                // really exist.
                objColumns.add(field.getColumnName() + "_obj");
                tableAndObjColumns.put(field.getTempContent(), objColumns);
            }
            result.put("delField", fieldList);
            // With no deleted fields the reply holds just an empty "delField" list, and the
            // obj-column query is skipped.
            if (fieldList.isEmpty()) {
                return WeaResult.success(result);
            }

            // Rows come back with uppercase TABLE_NAME and COLUMN_NAME keys and are regrouped per
            // table into delTableAndObjColumns, so only existing companion columns are dropped.
            List<Map<String, String>> objColumns = formTableDynamicDao.listDeleteObjColumns(tableAndObjColumns);
            for(Map<String, String> maps : objColumns) {
                List<String> delObjColumns = delTableAndObjColumns.getOrDefault(maps.get("TABLE_NAME"), new ArrayList<>());
                delObjColumns.add(maps.get("COLUMN_NAME"));
                delTableAndObjColumns.put(maps.get("TABLE_NAME"), delObjColumns);
            }
            result.put("complexFieldIds", complexFieldIds);
            result.put("delTableAndObjColumns", delTableAndObjColumns);

            // Preview mode returns the fields, complex ids and companion columns that would be
            // removed, before anything is deleted.
            if (onlySearch) {
                return WeaResult.success(result);
            }
            // 开始删除
            if (ObjectUtil.isNotEmpty(formTableFields)) {
                formTableDynamicDao.clearIsDeleteFormField(formTableFields, new ArrayList<>(complexFieldIds), delTableAndObjColumns, employee);
            }
            result.put("delete", "complete");
            logger.info("清理字段完成 {}", JSON.toJSONString(fieldList));
            // clearCount is the number of deleted-field mappings handed to the purge, not the
            // number of columns or rows removed.
            result.put("clearCount", formTableFields.size());
            result.put("result", "success");
        } catch (Exception e) {
            // Unlike listExistedDataByFieldId, errors still return a successful WeaResult: the
            // message or stack trace goes under "errorMsg", next to any keys already filled in,
            // such as "delField".
            logger.error("清理字段异常", e);
            if (e instanceof FormException) {
                result.put("errorMsg", e.getMessage());
            } else {
                result.put("errorMsg", ExceptionUtils.getStackTrace(e));
            }
        }
        return WeaResult.success(result);
    }
}
