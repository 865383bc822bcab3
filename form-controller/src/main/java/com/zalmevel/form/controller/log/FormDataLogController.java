/*
 * Serves the change history of form data, choosing one of two log shapes by the requested view
 * type. Every backend call is routed by module: the ebuilderform module goes to the qualified
 * FreeFormService, every other module to that module's form engine API. Both shapes first limit
 * the logs to fields the user may read. For forms the backend reports as new, they decrypt the
 * stored values and then mask them, either by the data's source country or with the general
 * desensitization. A separate endpoint returns the old or new content of a single log entry.
 */
package com.zalmevel.form.controller.log;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.data.FormDataService;
import com.zalmevel.common.form.data.log.FormDataLog;
import com.zalmevel.common.form.data.log.FormDataLogParam;
import com.zalmevel.common.form.data.log.FormDataLogRecordDto;
import com.zalmevel.common.form.data.log.FormDataLogService;
import com.zalmevel.common.form.data.log.FormDataRecordLog;
import com.zalmevel.common.form.fieldmanage.encrypt.FormDataLogEncryptService;
import com.zalmevel.common.form.fieldmanage.encrypt.FormFieldEncryptService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单日志接口
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/log", "/api/{module}/{type}/form/log", "/papi/{module}/form/log",
        "/api/form/log", "/papi/{module}/{type}/form/log"})
public class FormDataLogController extends FormBaseController {
    /**
     * 按明细记录日志查看
     */
    private static final String LOG_TYPE = "group";
    // Module that selects freeFormService instead of the per-module form engine API in every
    // branch below.
    private static final ModuleSource EBUILDER_FORM = ModuleSource.ebuilderform;

    /**
     * 日志
     */
    protected static final Logger logger = LoggerFactory.getLogger(FormDataLogController.class);

    @Autowired
    private FormDataLogEncryptService formDataLogEncryptService;

    @Autowired
    private FormFieldEncryptService formFieldEncryptService;

    @Autowired
    private FormDataService formDataService;

    @Autowired
    private FormDataLogService formDataLogService;

    // Injected by the bean name freeFormService; every call on it is made only when the module is
    // ebuilderform.
    @Autowired
    @Qualifier("freeFormService")
    private FreeFormService freeFormService;


    /**
     * 查询表单明细记录日志
     */
    @RequestMapping(value = "/findFormDataRecordLogs")
    @ResponseBody
    public Object findFormDataRecordLogs(@RequestBody FormDataLogRecordDto vo) {
        Integer pageNo = vo.getPageNo();
        SimpleEmployee employee = this.getCurrentUser();
        Long formDataId = vo.getFormDataId();
        List<String> refIds = vo.getRefIds();
        ModuleSource module = vo.getModule();
        Map<String, Object> customParam = vo.getCustomParam();
        // The module is copied into the caller's custom parameter map so the record-log query
        // receives it there; the map must be non-null.
        customParam.put("module", module);
        List<Long> permissionIds = vo.getPermissionIds();
        String viewType = vo.getViewType();
        // Only the exact view type "group" takes the per-record path; any other value, including
        // null, falls through to the general log query at the end.
        if (LOG_TYPE.equals(viewType)) {
            List<Long> fieldIds;

            if (EBUILDER_FORM.equals(module)) {
                fieldIds = freeFormService.listFormFieldByPermissionOfRead(formDataId, module, permissionIds, employee);
            } else {
                fieldIds = this.getFormEngineApi(module).listFormFieldByPermissionOfRead(formDataId, module, permissionIds, employee);
            }

            Page<FormDataRecordLog> formDataRecordLogs = new Page<FormDataRecordLog>();
            // A null field list skips the log query entirely and the empty Page is returned.
            if (fieldIds != null) {
                // The source country is read up front but used only when the form is new and
                // records were found.
                Long sourceCountryId = formDataService.getSourceCountryValue(null, formDataId, employee);

                if (EBUILDER_FORM.equals(module)) {
                    formDataRecordLogs = freeFormService.listFormDataRecordLogs(formDataId, fieldIds, refIds, pageNo, customParam, employee);
                } else {
                    formDataRecordLogs = this.getFormEngineApi(module).listFormDataRecordLogs(formDataId, fieldIds, refIds, pageNo, customParam, employee);
                }

                FormParam param = new FormParam();
                param.setDataId(formDataId);
                boolean newForm;
                if (EBUILDER_FORM.equals(module)) {
                    newForm = freeFormService.checkNewForm(param, employee);
                } else {
                    newForm = this.getFormEngineApi(module).checkNewForm(param, employee);
                }
                // For forms that are not new, the records are returned exactly as the backend
                // produced them, with no decrypt or masking step.
                if (newForm) {
                    if (formDataRecordLogs != null) {
                        List<FormDataRecordLog> records = formDataRecordLogs.getRecords();
                        // An empty page is returned before any decrypt call, so the encrypt
                        // services never receive an empty record list.
                        if (CollectionUtils.isEmpty(records)) {
                            return WeaResult.success(formDataRecordLogs);
                        }
                        //日志解密并保存解密值
                        formDataLogEncryptService.batchFormDataRecordLogDecryptsReturnDecryptValues(records, employee);
                        // Only a positive country id selects the country-specific pass over the
                        // records; a null, zero or negative id falls back to desensitizing the
                        // whole page, which replaces formDataRecordLogs with the returned page.
                        if (sourceCountryId != null && sourceCountryId > 0L) {
                            //国家脱敏-日志
                            formDataLogEncryptService.batchFormDataRecordLogDecryptsReturnDecryptValues(sourceCountryId, records, employee);
                        } else {
                            //所有日志脱敏
                            formDataRecordLogs = formFieldEncryptService.desensitization(formDataRecordLogs, employee);
                        }
                    }
                }
            }
            return WeaResult.success(formDataRecordLogs);
        }
        return WeaResult.success(findFormDataLogs(vo));
    }


    /**
     * 查询表单日志
     */
    private com.zalmevel.teams.core.orm.mybatis.Page<FormDataLog> findFormDataLogs(FormDataLogRecordDto vo) {
        SimpleEmployee employee = this.getCurrentUser();
        Integer pageNo = vo.getPageNo();
        Long formDataId = vo.getFormDataId();
        ModuleSource module = vo.getModule();
        List<Long> formDataIds = new ArrayList<Long>();
        Map<String, Object> customParam = vo.getCustomParam();
        List<Long> formDataIdsParam = vo.getFormDataIds();
        // The ids to query are the explicit formDataIds list when it has entries, otherwise a
        // one-element list of formDataId; for example formDataIds [7, 9] is queried as given,
        // while an empty list gives [formDataId].
        if (formDataIdsParam != null && !formDataIdsParam.isEmpty()) {
            formDataIds.addAll(formDataIdsParam);
        } else {
            formDataIds.add(formDataId);
        }
        // The page is built from the requested page number and a fixed second argument of 10;
        // pageNo is unboxed here, so it must be present.
        com.zalmevel.teams.core.orm.mybatis.Page<FormDataLog> page = new com.zalmevel.teams.core.orm.mybatis.Page<FormDataLog>(pageNo.intValue(), 10);
        // Workflow data needs a separate read check; when it fails the empty page is returned
        // before any log is loaded.
        if (ModuleSource.workflow.equals(module)) {
            boolean readAuth = this.getFormEngineApi(module).findDataLogReadAuth(formDataId, customParam, employee);
            if (!readAuth) {
                return page;
            }
        }

        List<Long> permissionIds = vo.getPermissionIds();
        if (EBUILDER_FORM.equals(module)) {
            List<Long> fieldIds = freeFormService.listFormFieldByPermissionOfRead(formDataId, module, permissionIds, employee);
            page = freeFormService.getByFormDataIds(formDataIds, page, fieldIds, employee);
        } else {
            // Readable fields are resolved from formDataId alone, even when several ids are
            // queried.
            List<Long> fieldIds = this.getFormEngineApi(module).listFormFieldByPermissionOfRead(formDataId, module, permissionIds, employee);
            page = this.getFormEngineApi(module).getByFormDataIds(formDataIds, page, fieldIds, employee);
        }

        FormParam param = new FormParam();
        // Whether the form is new is decided from the first queried id, and that same id picks the
        // decrypt field list below.
        param.setDataId(formDataIds.get(0));
        boolean newForm;
        if (EBUILDER_FORM.equals(module)) {
            newForm = freeFormService.checkNewForm(param, employee);
        } else {
            newForm = this.getFormEngineApi(module).checkNewForm(param, employee);
        }

        List<FormDataLog> result = page.getResult();
        // Post-processing runs on the fetched logs before the new-form check, so it applies to old
        // and new forms alike.
        formDataLogService.processFormDataLog(formDataIds, result, employee);
        if (newForm) {
            if (CollectionUtils.isEmpty(result)) {
                return page;
            }

            List<FormField> decryptList = formFieldEncryptService.getDecryptList(formDataIds.get(0), null, employee);

            //日志解密并保存解密值
            formDataLogEncryptService.batchFormDataLogDecryptsReturnDecryptValues(result, decryptList, employee);

            Long sourceCountryId = formDataService.getSourceCountryValue(null, formDataId, employee);
            // The country pass works on the result list and then stores it back on the page, while
            // the general path swaps in the page returned by desensitization.
            if (sourceCountryId != null && sourceCountryId > 0L) {
                //国家脱敏-日志
                formDataLogEncryptService.batchFormDataLogDecryptsReturnDecryptValues(sourceCountryId, result, decryptList, employee);
                page.setResult(result);
            } else {
                //所有日志脱敏
                page = formFieldEncryptService.desensitization(page, employee);
            }
        }
        return page;
    }

    @RequestMapping(value = "/findDesensitizedFormDataLog")
    @ResponseBody
    public WeaResult<String> findFormDataRecordLogs(@RequestBody FormDataLogParam param) {
        SimpleEmployee employee = this.getCurrentUser();
        Boolean originalValue = param.getOriginalValue();
        ModuleSource module = param.getModule();
        Long id = param.getId();
        FormDataLog formDataLog;
        if (EBUILDER_FORM.equals(module)) {
            formDataLog = freeFormService.getFormDataLogById(id, employee);
        } else {
            formDataLog = this.getFormEngineApi(module).getFormDataLogById(id, employee);
        }

        // An unknown id ends in a failure result carrying a localized label rather than a null
        // body.
        if (formDataLog == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(181341L, "未获取到日志信息"), true);
        }

        // Only an explicit true returns the stored original content; false or null return the new
        // content, so originalValue null gives getNewContent().
        if (Boolean.TRUE.equals(originalValue)) {
            return WeaResult.success(formDataLog.getContent());
        } else {
            return WeaResult.success(formDataLog.getNewContent());
        }
    }
}
