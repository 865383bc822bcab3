/*
 * Exposes HTTP endpoints, under two path prefixes that both carry a {module} segment, for managing
 * a form's field linkage rules. The endpoints query, save, update, toggle, delete, copy and run
 * linkages, and read, migrate or clear their run logs. The listing, detail, save, update, state
 * and delete endpoints first pick a permission enum through getLinkageTypeToEnum and ask
 * FormAuthenticationService to authenticate the module and form id. If that fails, they return its
 * message before touching data. Work then goes to an FdLinkageApiService resolved per module by
 * getService, or to the injected copy, run-source, run-action, permission and log services.
 */
package com.zalmevel.form.controller.setting.fdlinkage;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.base.FormBaseParam;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.service.FormDataSourceApiService;
import com.zalmevel.common.form.setting.fdlinkage.FdLinkageApiService;
import com.zalmevel.common.form.setting.fdlinkage.context.FdLinkageLogContext;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageCopyDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.column.FdLinkageColumnDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunActionDto;
import com.zalmevel.common.form.setting.fdlinkage.dto.run.FdLinkageRunResultDto;
import com.zalmevel.common.form.setting.fdlinkage.event.FdLinkageEvent;
import com.zalmevel.common.form.setting.fdlinkage.param.FdLinkageLogParam;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.run.action.FdLinkageRunActionService;
import com.zalmevel.common.form.setting.fdlinkage.run.log.FdLinkageLogContextService;
import com.zalmevel.common.form.setting.fdlinkage.run.permission.FdLinkagePermissionService;
import com.zalmevel.common.form.setting.fdlinkage.run.source.FdLinkageRunSourceService;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageCopyService;
import com.zalmevel.common.form.util.list.ListBuilder;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.client.doc.domain.share.DocFilePermission;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 字段联动控制器
 */
@RestController
@RequestMapping({"/api/{module}/form/linkage", "/api/{module}/{type}/form/linkage"})
@WeaPermission(publicPermission = true)
public class FdLinkageController extends FormBaseController {

    private final static Logger log = LoggerFactory.getLogger(FdLinkageController.class);

    // Used to clear the id before saving and to serve the copy endpoints: the clear-key lookup and
    // testCopyData's list copies.
    @Autowired
    private FdLinkageCopyService fdLinkageCopyService;

    @Autowired
    private FdLinkageRunSourceService fdLinkageRunSourceService;

    @Autowired
    private FdLinkageRunActionService fdLinkageRunActionService;

    @Autowired
    private FdLinkagePermissionService fdLinkagePermissionService;

    @Autowired
    private FdLinkageLogContextService fdLinkageLogContextService;

    // Checks the current user against a module, form id and operation enum; a guarded endpoint
    // stops and returns the message as a failure whenever the returned status is false.
    @Autowired
    private FormAuthenticationService formAuthenticationService;

    // Only copyEsbFlow uses this service, passing the form id, id list and mapping map taken from
    // the request's custom parameters.
    @Autowired
    private FormDataSourceApiService formDataSourceApiService;

    /**
     * 获取服务类实例
     *
     * @param module 模块
     * @return
     */
    private FdLinkageApiService getService(String module) {
        // Resolves the module-specific implementation through the inherited getRealService, keyed
        // by the interface's simple name. It is called per request, so each endpoint works against
        // the module it receives: linkageModule for FdLinkage bodies, module for DTOs, and the
        // execute parameter's module for runs.
        return getRealService(module, FdLinkageApiService.class.getSimpleName(), FdLinkageApiService.class);
    }

    // Chooses between a data-linkage enum (enums[0]) and its excel counterpart (enums[1]). For
    // example, ["excel"] gives enums[1], while ["excel", "other"], ["other"], an empty list or
    // null all give enums[0]. Every caller passes exactly one such pair.
    private FormAuthenticationEnum getLinkageTypeToEnum(List<String> linkageTypeList, FormAuthenticationEnum... enums) {
        // With fewer than two candidates there is no pair to choose from, so null is returned
        // instead of indexing past the array.
        if (Objects.isNull(enums) || enums.length <= 1) {
            return null;
        }

        // The excel variant is used only for a single-element list holding "excel"; a mixed list
        // falls back to the data enum.
        if (CollectionUtil.isNotEmpty(linkageTypeList) && linkageTypeList.size() == 1 && linkageTypeList.contains("excel")) {
            return enums[1];
        }

        return enums[0];
    }

    /***
     * 获取表单数据的驱动事件
     * @param paramDto 必填 表单id,表单数据id
     * @return 驱动事件集合
     */
    @RequestMapping("/findFormDrivingEvents")
    public WeaResult<List<FdLinkageEvent>> findFormDrivingEvents(@RequestBody FdLinkageDto paramDto){
        // The body goes straight to the module's service with the current user; there is no try
        // block, so a thrown exception leaves this method rather than becoming a failed result.
        return WeaResult.success(getService(paramDto.getModule()).findFormDrivingEvents(paramDto, this.getCurrentUser()));
    }

    /***
     * 按事件获取表单数据的驱动字段
     * @param drivenParams 必填 表单id,表单数据id
     * @return 驱动字段数据
     */
    @RequestMapping("/findFormDrivingColumns")
    public WeaResult<Map<String, Object>> findFormDrivingColumns(@RequestBody FdLinkageColumnDto drivenParams){
        // Same delegation pattern as findFormDrivingEvents, keyed by the column DTO's module.
        return WeaResult.success(getService(drivenParams.getModule()).findFormDrivingColumns(drivenParams, this.getCurrentUser()));
    }

    /***
     * 按表单id查询联动信息
     * @param param 必传formId
     * @return
     */
    @WeaSensitiveScan(scan = false)
    @RequestMapping("/fullPageQueryByFormId")
    public WeaResult<Page<FdLinkage>> fullPageQueryByFormId(@RequestBody FdLinkageDto param){
        // The requested linkage type list decides whether list access is checked as data linkage
        // or as excel linkage.
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(param.getLinkageTypeList(), FormAuthenticationEnum.FORM_DATA_LINKAGE_SELECT_LIST, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_SELECT_LIST);
        // The module is passed through SpringContext.convertModule and then ModuleSource.valueOf,
        // so it must map to a constant name; otherwise valueOf throws IllegalArgumentException,
        // which is not caught here.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), authEnum, param.getCustomParam()),
                this.getCurrentUser());
        // The failure keeps the authentication message and is built with the flag set to true, as
        // in every guarded endpoint.
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }
        // The page is built from the DTO's pageNo and pageSize, and the service fills it with the
        // matching linkages.
        return WeaResult.success(getService(param.getModule()).fullPageQueryByParam(param,new Page(param.getPageNo(), param.getPageSize()), this.getCurrentUser()));
    }


    @WeaSensitiveScan(scan = false)
    @RequestMapping("/queryById")
    public WeaResult<FdLinkage> queryById(@RequestBody FdLinkageDto param) {
        // The record is loaded before authentication because its own linkageType decides which
        // select permission applies; it reaches the caller only after the check passes.
        FdLinkage linkage = getService(param.getModule()).getFullById(param, this.getCurrentUser());
        // A single type wrapped in a one-element list yields the excel enum exactly when that type
        // is "excel".
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(Collections.singletonList(linkage.getLinkageType()), FormAuthenticationEnum.FORM_DATA_LINKAGE_SELECT, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_SELECT);
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), authEnum, param.getCustomParam()),
                this.getCurrentUser());
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }

        return WeaResult.success(linkage);
    }

    /**
     * 保存
     * @param dataLinkage
     * @return
     */
    @RequestMapping("/saveFormDataLinkage")
    public WeaResult<FdLinkage> saveFormDataLinkage(@RequestBody FdLinkage dataLinkage){
        // An entity whose linkageType is "excel" needs FORM_EXCEL_LINKAGE_CREATE; any other type,
        // including null, needs FORM_DATA_LINKAGE_CREATE.
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(ListBuilder.newArrayList(dataLinkage.getLinkageType()), FormAuthenticationEnum.FORM_DATA_LINKAGE_CREATE, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_CREATE);
        // For entity bodies, the module and form id come from the entity itself and no custom
        // parameter is sent to authentication.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(dataLinkage.getLinkageModule())), dataLinkage.getFormId(), authEnum, null),
                this.getCurrentUser());
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }

        try {
            // An incoming id is cleared before the service sees it, so this endpoint hands only
            // id-free entities to saveFormDataLinkage; edits of existing rows use
            // updateFormDataLinkage.
            if (dataLinkage.getId() != null) {
                // 去除实体上的ID
                fdLinkageCopyService.removeId(dataLinkage);
            }
            return WeaResult.success(getService(dataLinkage.getLinkageModule()).saveFormDataLinkage(dataLinkage, this.getCurrentUser()));
        } catch (Exception e) {
            log.error("saveFormDataLinkage异常：", e);
            // The failure text is a localized label with a built-in default, followed by the
            // exception message.
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180737L, "字段联动保存失败：") + e.getMessage(), true);
        }
    }

    /***
     * 修改
     * @param dataLinkage
     * @return
     */
    @PostMapping("/updateFormDataLinkage")
    @ResponseBody
    public WeaResult<FdLinkage> updateFormDataLinkage(@RequestBody FdLinkage dataLinkage){
        // Uses the same data/excel selection as saving, but with the update permission pair.
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(ListBuilder.newArrayList(dataLinkage.getLinkageType()), FormAuthenticationEnum.FORM_DATA_LINKAGE_UPDATE, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_UPDATE);
        // The authentication parameters are built the same way as in saveFormDataLinkage: the
        // entity's linkageModule and formId, with no custom parameter.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(dataLinkage.getLinkageModule())), dataLinkage.getFormId(), authEnum, null),
                this.getCurrentUser());
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }

        try {
            return WeaResult.success(getService(dataLinkage.getLinkageModule()).updateFormDataLinkage(dataLinkage, this.getCurrentUser()));
        } catch (Exception e) {
            log.error("updateFormDataLinkage：", e);
            // The caught exception is reported with a separate update-failure label and the
            // exception text, flag true.
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180738L, "字段联动修改失败：") + e.getMessage(), true);
        }
    }


    /***
     * 快捷修改激活状态
     * @param dataLinkage
     * @return
     */
    @PostMapping("/updateFormDataLinkageState")
    @ResponseBody
    public WeaResult<FdLinkage> updateFormDataLinkageState(@RequestBody FdLinkage dataLinkage){
        // Toggling the active state requires the same update permission as a full edit.
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(ListBuilder.newArrayList(dataLinkage.getLinkageType()), FormAuthenticationEnum.FORM_DATA_LINKAGE_UPDATE, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_UPDATE);
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(dataLinkage.getLinkageModule())), dataLinkage.getFormId(), authEnum, null),
                this.getCurrentUser());
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }

        getService(dataLinkage.getLinkageModule()).updateFormDataLinkageState(dataLinkage, this.getCurrentUser());
        // The request body is echoed back as sent, not reloaded after the state change.
        return WeaResult.success(dataLinkage);
    }
    /***
     * 删除联动
     * @param param 必填module,id
     * @return
     */
    @PostMapping("/deleteFormDataLinkage")
    @ResponseBody
    public WeaResult<List<Long>> deleteFormDataLinkage(@RequestBody FdLinkageDto param){
        // The permission choice comes from the DTO's linkageTypeList, so a delete request needs
        // that list to get the excel permission.
        FormAuthenticationEnum authEnum = this.getLinkageTypeToEnum(param.getLinkageTypeList(), FormAuthenticationEnum.FORM_DATA_LINKAGE_DELETE, FormAuthenticationEnum.FORM_EXCEL_LINKAGE_DELETE);
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(
                new FormAuthenticationParam(ModuleSource.valueOf(SpringContext.convertModule(param.getModule())), param.getFormId(), authEnum, param.getCustomParam()),
                this.getCurrentUser());
        if(!authentication.isStatus()) {
            return WeaResult.fail(authentication.getMsg(), true);
        }

        getService(param.getModule()).deleteFormDataLinkage(param, this.getCurrentUser());
        // The response returns the requested id list, whatever the service actually removed.
        return WeaResult.success(param.getIdList());
    }

    /**
     * 批量复制联动
     *
     * @param param -> idList
     * @return
     */
    @Deprecated
    @PostMapping("/copyFormDataLinkageByIds")
    @ResponseBody
    public WeaResult<List<FdLinkage>> copyFormDataLinkageByIds(@RequestBody FdLinkageDto param) {

        try {
            // No form authentication runs before the copy, and on error the failure flag is false,
            // unlike the guarded save and update endpoints.
            return WeaResult.success(getService(param.getModule()).copyFormDataLinkageByIds(param, this.getCurrentUser()));
        } catch (Exception e) {
            log.error("copyFormDataLinkageByIds：", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180740L, "字段联动复制失败：") + e.getMessage(), false);
        }
    }

    /**
     * 批量复制联动
     *
     * @param param
     * @return
     */
    @Deprecated
    @PostMapping("/copyFormDataLinkageByFormId")
    @ResponseBody
    public WeaResult<List<FdLinkage>> copyFormDataLinkageByFormId(@RequestBody FdLinkageDto param) {

        try {
            // Copies all linkages for the form given in the DTO, delegating to the module's
            // service with the same error handling as copyFormDataLinkageByIds.
            return WeaResult.success(getService(param.getModule()).copyFormDataLinkageByFormId(param, this.getCurrentUser()));
        } catch (Exception e) {
            log.error("copyFormDataLinkageByIds：", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180740L, "字段联动复制失败：") + e.getMessage(), false);
        }
    }

    /**
     * 查询联动信息，并清除联动信息中的数据库ID
     * @param param
     * @return
     */
    @PostMapping("/getFdLinkageClearKeyById")
    @ResponseBody
    public WeaResult<FdLinkage> getFdLinkageClearKeyById(@RequestBody FdLinkageDto param) {

        try {
            // The copy service is called directly, not through the module-resolved service, so the
            // request's module does not choose the implementation here.
            FdLinkage fdLinkage = fdLinkageCopyService.getFdLinkageClearKeyById(param, this.getCurrentUser());
            return WeaResult.success(fdLinkage);
        } catch (Exception e) {
            log.error("getFdLinkageClearKeyById：", e);
            // The failure reuses the copy-failure label.
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180740L, "字段联动复制失败：") + e.getMessage(), false);
        }
    }

    /**
     * 执行字段联动
     *
     * @param param
     * @return
     */
    @RequestMapping("/executeFdLinkage")
    public WeaResult<FdLinkageRunResultDto> executeFdLinkage(@RequestBody FdLinkageDto param) {

        try {
            // The module is read from the nested execute parameter, not from the DTO's own module;
            // if the execute parameter or its module is null, getService receives an empty string.
            String module = Optional.ofNullable(param.getExecuteParam())
                    .map(FormBaseParam::getModule).orElse("");
            return WeaResult.success(getService(module).executeFdLinkage(param, this.getCurrentUser()));
        } catch (Exception e) {
            log.error("executeFdLinkage error：", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(180741L, "字段联动失败：") + e.getMessage(), false);
        }
    }


    /**
     * 执行SQL
     *
     * @param param
     * @return
     */
    @RequestMapping("/executeSql")
    public WeaResult<Map<String, Object>> executeSql(@RequestBody FdLinkageDto param) {

        try {
            // The reference id, keyword and module are handed to the run-source service, and its
            // result map is returned unchanged.
            return WeaResult.success(fdLinkageRunSourceService.executeSql(param.getRefId(), param.getKeyword(), param.getModule()));
        } catch (Exception e) {
            log.error("executeFdLinkage error：", e);
            return WeaResult.fail("executeSql error" + e.getMessage(), false);
        }
    }

    /**
     * 查询执行action
     *
     * @param param
     * @return
     */
    @RequestMapping("/fullQueryRunAction")
    public WeaResult<List<FdLinkageRunActionDto>> fullQueryRunAction(@RequestBody FdLinkageDto param) {

        try {
            // The user comes from UserContext cast to SimpleEmployee instead of getCurrentUser();
            // a failed cast throws inside the try block and comes back as a failure result.
            return WeaResult.success(fdLinkageRunActionService.fullQueryRunAction(param, (SimpleEmployee) UserContext.getCurrentUser()));
        } catch (Exception e) {
            log.error("executeFdLinkage error：", e);
            return WeaResult.fail("executeSql error" + e.getMessage(), false);
        }
    }

    /**
     * 校验文件文新权限
     *
     * @param param
     * @return
     */
    @RequestMapping("/checkDocAndFilePermission")
    public WeaResult<DocFilePermission> checkDocAndFilePermission(@RequestBody FdLinkageDto param) {

        try {
            // The same cast as in fullQueryRunAction; the user's id and tenant key are passed
            // separately to the permission service.
            SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
            // The service's own WeaResult is returned as is, not wrapped in success. The first
            // argument is null and a fresh empty map (initial capacity 16) is passed in each call.
            return fdLinkagePermissionService.checkDocAndFilePermission(null, param.getIdList(),
                    currentUser.getId(), currentUser.getTenantKey(), new HashMap<>(16));
        } catch (Exception e) {
            log.error("executeFdLinkage error：", e);
            return WeaResult.fail("checkDocAndFilePemissions error" + e.getMessage(), false);
        }
    }

    /**
     * 查询联动执行日志次数
     *
     * @param param
     * @return
     */
    @RequestMapping("/countLinkageLogContext")
    public WeaResult<Integer> countLinkageLogContext(@RequestBody FdLinkageLogParam param) {
        try {
            // Counts log entries matching the parameters for the current user.
            return WeaResult.success(fdLinkageLogContextService.countLogContext(param, (SimpleEmployee) UserContext.getCurrentUser()));
        } catch (Exception e) {
            log.error("countLogContext error：", e);
            return WeaResult.fail("countLogContext error" + e.getMessage(), false);
        }
    }

    /**
     * 分页查询联动执行日志
     *
     * @param param
     * @return
     */
    @RequestMapping("/pageLinkageLogContext")
    public WeaResult<Page<FdLinkageLogContext>> pageLogContext(@RequestBody FdLinkageLogParam param) {
        try {
            // Paging uses current and pageSize through intValue, so a missing value throws a
            // NullPointerException, which the catch block turns into a failure result.
            return WeaResult.success(fdLinkageLogContextService.pageLogContext(param,
                    new Page(param.getCurrent().intValue(), param.getPageSize().intValue()),
                    (SimpleEmployee) UserContext.getCurrentUser()));
        } catch (Exception e) {
            log.error("listLinkageLogContext error：", e);
            return WeaResult.fail("listLinkageLogContext error" + e.getMessage(), false);
        }
    }

    /**
     * 查询加工后的日志
     *
     * @param param
     * @return
     */
    @RequestMapping("/getFullLogContext")
    public WeaResult<FdLinkageLogContext> getFullLogContext(@RequestBody FdLinkageLogParam param) {
        try {
            // Returns the log entry assembled by the log service for the given parameters and
            // user.
            return WeaResult.success(
                    fdLinkageLogContextService.getFullLogContext(param, (SimpleEmployee) UserContext.getCurrentUser()));
        } catch (Exception e) {
            log.error("listLinkageLogContext error：", e);
            return WeaResult.fail("listLinkageLogContext error" + e.getMessage(), false);
        }
    }

    /**
     * 复制数据
     *
     * @param linkageCopyDto
     * @return
     */
    @RequestMapping("/testCopyData")
    public WeaResult<List<FdLinkage>> testCopyData(@RequestBody FdLinkageCopyDto linkageCopyDto) {
        try {
            // When the body carries no linkage list, the "linkageParam" entry of customParam is
            // converted into an FdLinkageDto by serializing it to JSON and parsing it back. The
            // linkages matching that DTO are then loaded from its module's service.
            Map<String, Object> customParam = linkageCopyDto.getCustomParam();
            if (CollectionUtil.isEmpty(linkageCopyDto.getLinkageList()) && Objects.nonNull(customParam)) {
                FdLinkageDto fdLinkageDto = JSON.parseObject(JSON.toJSONString(customParam.get("linkageParam")), FdLinkageDto.class);
                List<FdLinkage> linkageList = this.getService(fdLinkageDto.getModule()).fullQueryByParam(fdLinkageDto, this.getCurrentUser());
                linkageCopyDto.setLinkageList(linkageList);
            }
            // A list that is still empty skips both copy paths and falls through to the null
            // success below.
            if (CollectionUtil.isNotEmpty(linkageCopyDto.getLinkageList())) {
                // The mere presence of the "multiple" key, whatever its value, switches to the
                // multi-layout copy, whose target list is parsed from "linkageCopyDtoList".
                if (Objects.nonNull(customParam) && customParam.containsKey("multiple")) {
                    List<FdLinkageCopyDto> linkageCopyDtoList = JSON.parseArray(JSON.toJSONString(customParam.get("linkageCopyDtoList")), FdLinkageCopyDto.class);
                    return WeaResult.success(fdLinkageCopyService.copyDataListByMultipleLayout(linkageCopyDto.getLinkageList(), linkageCopyDtoList, this.getCurrentUser()));
                } else {
                    return WeaResult.success(fdLinkageCopyService.copyDataList(linkageCopyDto, this.getCurrentUser()));
                }
            }
            // No linkages given or found gives a success result with null data.
            return WeaResult.success(null);
        } catch (Exception e) {
            log.error("testCopyData error：", e);
            return WeaResult.fail("testCopyData error" + e.getMessage(), false);
        }
    }

    @RequestMapping("/copyEsbFlow")
    public WeaResult<Object> copyEsbFlow(@RequestBody FdLinkageCopyDto linkageCopyDto) {
        // This endpoint runs no form authentication and has no try block, so exceptions propagate.
        SimpleEmployee currentUser = (SimpleEmployee) UserContext.getCurrentUser();
        Map<String, Object> customParam = linkageCopyDto.getCustomParam();
        // Entries are read from customParam with unchecked casts; a value of another shape fails
        // only when used.
        List<String> esbIds = (List) customParam.get("esbIds");
        Map<String, Map<Object, Object>> mapMap = (Map<String, Map<Object, Object>>) customParam.get("mapMap");
        // formId is converted through String.valueOf and then Long.valueOf, so a number or a
        // numeric string both work (for example 42 or "42" gives 42L); an absent key gives null.
        Long formId = Objects.nonNull(customParam.get("formId")) ? Long.valueOf(String.valueOf(customParam.get("formId"))) : null;
        return WeaResult.success(formDataSourceApiService.copyEsbFlow(formId, esbIds, mapMap, currentUser));
    }

    /**
     * 迁移日志
     *
     * @return
     */
    @RequestMapping("/moveTextToFile")
    public WeaResult<Boolean> moveTextToFile() {

        try {
            // Takes no request body or user and returns TRUE once the log service finishes without
            // throwing.
            fdLinkageLogContextService.moveTextToFile();
            return WeaResult.success(Boolean.TRUE);
        } catch (Exception e) {
            log.error("moveTextToFile error：", e);
            return WeaResult.fail("moveTextToFile error" + e.getMessage(), false);
        }
    }

    /**
     * 清除日志
     *
     * @return
     */
    @RequestMapping("/clearLogs")
    public WeaResult<Boolean> clearLogs(@RequestBody FdLinkageLogParam param) {

        try {
            // Clears logs matching the parameters for the current user; success carries TRUE and
            // any exception becomes a failure with its message.
            fdLinkageLogContextService.clearLogs(param, (SimpleEmployee) UserContext.getCurrentUser());
            return WeaResult.success(Boolean.TRUE);
        } catch (Exception e) {
            log.error("clearLogs error：", e);
            return WeaResult.fail("clearLogs error" + e.getMessage(), false);
        }
    }

}
