/*
 * REST endpoints that let a caller run individual form services directly, each under the current
 * user taken from the base controller. Most handlers pass the request body straight to one
 * injected service and wrap the service's return value in a success result. Any exception in those
 * handlers is logged and turned into a failed result that carries the exception message. The one
 * stateful endpoint reads and replaces a list of tenant keys kept in a shared Redis cache entry.
 * Two handlers return service results with no try block, so their exceptions leave the controller
 * unhandled.
 */
package com.zalmevel.form.controller.test;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.biz.BusinessService;
import com.zalmevel.common.form.dto.data.check.FormCheckDataDto;
import com.zalmevel.common.form.dto.field.permission.FieldPermissionConvertDto;
import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.dto.form.convert.FormConvertDto;
import com.zalmevel.common.form.excel.model.RelateData;
import com.zalmevel.common.form.excel.model.SearchRelateEntity;
import com.zalmevel.common.form.fieldpermission.FieldPermissionCopyEntity;
import com.zalmevel.common.form.fieldpermission.FieldPermissionService;
import com.zalmevel.common.form.formmanage.convert.FormConvertService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.param.form.convert.FormConvertParam;
import com.zalmevel.common.form.param.layout.business.FormLayoutBusinessParam;
import com.zalmevel.common.form.redis.FormRedisGenericCacheManager;
import com.zalmevel.common.form.searchentity.FormDataCheckEntity;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped under two URL patterns, one with an extra {type} segment, so every handler below answers
 * on both.
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/test", "/api/{module}/{type}/form/test"})
public class FormTestController extends FormBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(FormTestController.class);
    @Resource
    private BusinessService businessService;

    // Holds the tenant-key list under a fixed key that setRelateRedis both reads and overwrites.
    @Resource
    private FormRedisGenericCacheManager formCacheManager;
    @Resource
    private com.zalmevel.common.form.data.detail.FormCheckDataService formCheckDataService;
    @Resource
    private com.zalmevel.common.form.fieldpermission.convert.FieldPermissionConvertService fieldPermissionConvertService;
    @Resource
    private com.zalmevel.common.form.formmanage.basesetting.FormBaseSettingService formBaseSettingService;
    @Resource
    private com.zalmevel.common.form.layout.business.FormLayoutBusinessService formLayoutBusinessService;
    @Resource
    private com.zalmevel.common.form.builder.FormBuilderService formBuilderService;

    // Gets the current user before the try block, so a failure there is not turned into a failed
    // result here.
    @PostMapping("/getRelateData")
    public WeaResult<Map<String, RelateData>> convert(@RequestBody SearchRelateEntity entity) {
        SimpleEmployee employee = getCurrentUser();

        try {
            Map<String, RelateData> resultMap = this.businessService.getRelateDataInfo(entity, employee);
            return WeaResult.success(resultMap);
        } catch (Exception e) {
            // Logs the message and the full stack trace, then returns the message to the caller.
            logger.error("entity{}", e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @PostMapping("/setRelateRedis")
    public WeaResult<List<String>> setRelateRedis(@RequestBody List<String> tenantKeys) {
        // 60*60*24*100 = 8,640,000, the number of seconds in 100 days; it is passed as the expiry
        // argument to setGeneric.
        int outTime=60*60*24*100;
        // Non-admin users are rejected before the cache is read or written.
        if (!getCurrentUser().isAdmin()) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(2012, "无权限"), true);
        }
        // Reads the previous value before any overwrite, so the response always holds what was
        // stored before this call.
        List<String> oldTenantKeys = formCacheManager.getGeneric("form:new:relate:tenantKey");
        // A null or empty body leaves the entry unchanged, which makes the call a plain read.
        if(!CollectionUtils.isEmpty(tenantKeys)){
            formCacheManager.setGeneric("form:new:relate:tenantKey",tenantKeys,outTime);
        }
        return WeaResult.success(oldTenantKeys);
    }

    @RequestMapping("/checkFormData")
    @ResponseBody
    public WeaResult<FormCheckDataDto> checkFormData(@RequestBody FormDataCheckEntity entity) {
        try {
            FormCheckDataDto dto = this.formCheckDataService.checkFormData(entity, this.getCurrentUser());
            return WeaResult.success(dto);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @RequestMapping("/permissionCheck/{module}")
    @ResponseBody
    public WeaResult<List<FieldPermissionConvertDto>> permissionCheck(@PathVariable("module") String module,
                                                                      @RequestBody List<com.zalmevel.common.form.param.field.permission.FieldPermissionConvertParam> params) {
        try {
            List<FieldPermissionConvertDto> check = this.fieldPermissionConvertService.check(module, params, this.getCurrentUser());
            return WeaResult.success(check);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    // A null formId checks the setting for the whole module; otherwise the check is built for one
    // form through a search param.
    @RequestMapping("/permission/checkType/{module}/{formId}")
    @ResponseBody
    public WeaResult<String> checkType(@PathVariable("module") String module, @PathVariable("formId") Long formId) {
        try {
            String msg = "";
            SimpleEmployee employee = this.getCurrentUser();
            if (formId == null) {
                // The third argument is passed as null for the module-level check.
                boolean permissionOrViewConfig = this.formBaseSettingService.getPermissionOrViewConfig(module, FormUser.createFormUser(employee), null);
                msg = "Module check result: " + permissionOrViewConfig;
            } else {
                com.zalmevel.common.form.param.setting.FormBaseSettingSearchParam param = new com.zalmevel.common.form.param.setting.FormBaseSettingSearchParam();
                param.setModule(module);
                param.setFormId(formId);
                boolean permissionOrViewConfig = this.formBaseSettingService.getPermissionOrViewConfig(param, FormUser.createFormUser(employee));
                msg = "Form check result: " + permissionOrViewConfig;
            }
            return WeaResult.success(msg);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @RequestMapping("/permissionConvert")
    @ResponseBody
    public WeaResult<Boolean> permissionConvert(@RequestBody List<com.zalmevel.common.form.param.field.permission.FieldPermissionConvertParam> params) {
        try {
            Boolean check = this.fieldPermissionConvertService.convertData(params, this.getCurrentUser());
            return WeaResult.success(check);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @RequestMapping("/listOldPermissionFormId/{module}")
    @ResponseBody
    public WeaResult<List<String>> listOldPermissionFormId(@PathVariable("module") String module) {
        try {
            SimpleEmployee employee = this.getCurrentUser();
            List<String> resultIds = new ArrayList<>();
            boolean permissionOrViewConfig = this.formBaseSettingService.getPermissionOrViewConfig(module, FormUser.createFormUser(employee), null);
            // When the module-level check is false, this returns a failed result and never queries
            // the form ids.
            if (!permissionOrViewConfig) {
                return WeaResult.fail("The current tenant is in the old mode", false);
            }
            List<Long> formIds = this.fieldPermissionConvertService.listOldPermissionFormId(employee);
            // A null or empty id list yields an empty list in a success result.
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(formIds)) {
                for (Long formId : formIds) {
                    // Ids are returned as strings, for example 123L becomes "123".
                    resultIds.add(formId.toString());
                }
            }
            return WeaResult.success(resultIds);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @RequestMapping("/listLayoutFieldIdByParam")
    @ResponseBody
    public WeaResult<Set<String>> listLayoutFieldIdByParam(@RequestBody FormLayoutBusinessParam param) {
        try {
            Set<Long> fieldIds = this.formLayoutBusinessService.listLayoutFieldIdByParam(param, this.getCurrentUser());
            // A null or empty set yields an empty HashSet rather than a failed result.
            if (CollectionUtils.isEmpty(fieldIds)) {
                return WeaResult.success(new HashSet<>());
            }
            // LinkedHashSet keeps the ids in the order the service's set iterates them.
            Set<String> resultIds = new LinkedHashSet<>();
            for (Long fieldId : fieldIds) {
                resultIds.add(fieldId.toString());
            }
            return WeaResult.success(resultIds);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @Resource
    private FormConvertService formConvertService;

    @RequestMapping("/oldFormConvert")
    @ResponseBody
    public WeaResult<FormConvertDto> oldFormConvert(@RequestBody FormConvertParam param) {
        try {
            // The service builds its own WeaResult, which is passed back unchanged.
            return this.formConvertService.convert(param, getCurrentUser());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }
    }

    @RequestMapping("/updateCompsByInitDto")
    @ResponseBody
    public WeaResult<FormLayoutVersion> updateCompsByInitDto(@RequestBody FormInitDto formInitDto) {
        // Has no try block, so a service exception propagates out of the handler.
        return WeaResult.success(this.formBuilderService.updateCompsByInitDto(formInitDto, getCurrentUser()));
    }
    @Resource
    private FieldPermissionService fieldPermissionService;
    @RequestMapping("/batchCopyByParam")
    @ResponseBody
    public WeaResult<FieldPermissionCopyEntity> batchCopyByParam(@RequestBody FieldPermissionCopyEntity entity){
        // Like updateCompsByInitDto, this has no try block and lets exceptions propagate.
        return WeaResult.success(this.fieldPermissionService.batchCopyByParam(entity,getCurrentUser()));
    }
}
