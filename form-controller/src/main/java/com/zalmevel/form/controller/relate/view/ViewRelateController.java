/*
 * Serves view-relation endpoints for a form: reading and batch-saving view relation configuration,
 * reading and saving field permissions, initializing a layout from view attributes, and
 * initializing style layouts. Every handler except initStyleLayout first authenticates the current
 * user against the form through FormAuthenticationService and stops with the authentication
 * message on failure. The working service is then looked up per request with getRealService, using
 * the request's ModuleSource name and one of the service-name constants, so each module can supply
 * its own implementation. initLayout also shares a cost-timing map with the form context and may
 * return it inside its DTO.
 */
package com.zalmevel.form.controller.relate.view;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.context.FormContextParam;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.dto.layout.FormLayoutVersionInitDto;
import com.zalmevel.common.form.dto.relate.FormViewAttrDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.fieldpermission.FieldPermission;
import com.zalmevel.common.form.fieldpermission.FieldPermissionService;
import com.zalmevel.common.form.formapi.FormLayoutVersionApiService;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.template.initstyle.FormLayoutInitStyleService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.form.param.layout.template.FormInitStyleParam;
import com.zalmevel.common.form.relate.view.FormViewRelateConfigService;
import com.zalmevel.common.form.util.FreeFormUtil;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 视图关联相关接口
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/view/relate","/api/{module}/{type}/form/view/relate"})
public class ViewRelateController extends FormBaseController {
    private final static Logger logger = LoggerFactory.getLogger(ViewRelateController.class);

    // Service names given to getRealService together with module.name() to pick the module's
    // implementation of each service type.
    private static final String VIEW_RELATE_CONFIG_SERVICE_NAME = "FormViewRelateConfigService";
    private static final String FORM_LAYOUT_VERSION_API_SERVICE_NAME = "FormLayoutVersionApiService";
    private static final String FORM_LAYOUT_INIT_STYLE_SERVICE_NAME = "FormLayoutInitStyleService";
    private static final String FIELD_PERMISSION_SERVICE_NAME = "FieldPermissionService";

    @Resource
    private FormAuthenticationService formAuthenticationService;

    // Reading the configuration is authenticated as FORM_LAYOUT_INIT_CREATE, and the service's DTO
    // is returned without further checks.
    @PostMapping("/getConfig")
    public WeaResult<FormViewAttrDto> getConfig(@RequestBody FormViewAttrParam params){
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();

        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                module, params.getFormId(), FormAuthenticationEnum.FORM_LAYOUT_INIT_CREATE, params.getCustomParam()), currentUser);
        if (!authentication.isStatus()){
            return WeaResult.fail(authentication.getMsg(), true);
        }

        FormViewRelateConfigService formViewRelateConfigService = getRealService(module.name(), VIEW_RELATE_CONFIG_SERVICE_NAME, FormViewRelateConfigService.class);
        FormViewAttrDto formViewAttrDto = formViewRelateConfigService.getConfig(params, currentUser);
        return WeaResult.success(formViewAttrDto);
    }

    @PostMapping("/initLayout")
    public WeaResult<FormLayoutVersionInitDto> initLayout(@RequestBody FormViewAttrParam params){
        // Timing for the authentication step starts here; startTime is reset after it so the later
        // total covers only the layout work.
        long startTime = System.currentTimeMillis();
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();
        Boolean cost = params.getCost();//是否统计初始化时长
        // The context entry for this form receives the cost flag, the item-permission flag and a
        // fresh insertion-ordered map, and the controller reads that same map back after the
        // layout call, looking for entries such as sourceTotalCost.
        FormContextParam formContextParam = FormContext.get(params.getFormId());
        Map<String, String> sourceCostTime = new LinkedHashMap<>();
        formContextParam.setCostTime(sourceCostTime);
        formContextParam.setCost(cost);
        formContextParam.setNeedItemPermission(true);
        boolean isPreview = params.getPreview();//是否初始化预览
        boolean isAddLayout = params.getAddLayout();//是否添加布局

        // Preview wins over add: preview=true checks FORM_LAYOUT_INIT_PREVIEW whatever addLayout
        // is, preview=false with addLayout=true checks FORM_LAYOUT_INIT_CREATE, and both false
        // check FORM_LAYOUT_INIT_UPDATE.
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                module, params.getFormId(), isPreview ? FormAuthenticationEnum.FORM_LAYOUT_INIT_PREVIEW :
                (isAddLayout ? FormAuthenticationEnum.FORM_LAYOUT_INIT_CREATE : FormAuthenticationEnum.FORM_LAYOUT_INIT_UPDATE), params.getCustomParam()), currentUser);
        // The authentication time is handed to buildCostTime before the status check, so a
        // rejected request still records its timing.
        FreeFormUtil.buildCostTime(cost, Thread.currentThread().getName() + " [initLayout] authentication cost  ", String.format("%s", System.currentTimeMillis() - startTime), sourceCostTime);
        if (!authentication.isStatus()){
            return WeaResult.fail(authentication.getMsg(), true);
        }

        startTime = System.currentTimeMillis();
        FormLayoutVersionApiService formLayoutVersionApiService = getRealService(module.name(), FORM_LAYOUT_VERSION_API_SERVICE_NAME, FormLayoutVersionApiService.class);
        FormLayoutVersion formLayoutVersion = formLayoutVersionApiService.initLayoutByViewAttr(params, currentUser);
        // totalCostTime spans the service lookup and initLayoutByViewAttr, not authentication or
        // the DTO conversion below.
        long totalCostTime = System.currentTimeMillis() - startTime;
        FormLayoutVersionInitDto formLayoutVersionInitDto = FormLayoutVersionInitDto.convertToDtoBuilder(formLayoutVersion);

        // The breakdown is attached only when a sourceTotalCost entry exists in the shared map and
        // the cost flag is true; otherwise the DTO goes back without timing data.
        if (sourceCostTime.containsKey("sourceTotalCost")){
            // overrideTotalCost is the layout time minus the source part: with totalCostTime 500
            // and sourceTotalCost "320" it becomes "180 ms". It is computed before the next line
            // passes sourceTotalCost back with an " ms" suffix, since Integer.parseInt accepts the
            // bare "320" but not "320 ms".
            FreeFormUtil.buildCostTime(cost, "overrideTotalCost", (totalCostTime - Integer.parseInt(sourceCostTime.get("sourceTotalCost"))) + " ms", sourceCostTime);
            FreeFormUtil.buildCostTime(cost, "sourceTotalCost", sourceCostTime.get("sourceTotalCost") + " ms", sourceCostTime);
            if (BooleanUtils.isTrue(cost)){
                formLayoutVersionInitDto.setCostTime(sourceCostTime);
            }
        }
        return WeaResult.success(formLayoutVersionInitDto);
    }

    // Authenticated as FORM_LAYOUT_INIT_UPDATE; the configs are saved for the form and layout IDs
    // of the request, and the request object itself is echoed back as the result.
    @PostMapping("/batchUpdateConfig")
    public WeaResult<FormViewAttrParam> batchUpdateConfig(@RequestBody FormViewAttrParam params){
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                module, params.getFormId(), FormAuthenticationEnum.FORM_LAYOUT_INIT_UPDATE, params.getCustomParam()), currentUser);
        if (!authentication.isStatus()){
            return WeaResult.fail(authentication.getMsg(), true);
        }
        FormViewRelateConfigService formViewRelateConfigService = getRealService(module.name(), VIEW_RELATE_CONFIG_SERVICE_NAME, FormViewRelateConfigService.class);
        formViewRelateConfigService.saveFormViewRelateConfig(params.getFormId(), params.getLayoutId(), params.getConfigs(), currentUser);
        return WeaResult.success(params);
    }

    // Field permission configuration is read under the same FORM_LAYOUT_INIT_CREATE check as
    // getConfig, while saving it below requires FORM_LAYOUT_INIT_UPDATE.
    @PostMapping("/getFieldPermission")
    public WeaResult<FormViewAttrDto> getFieldPermission(@RequestBody FormViewAttrParam params){
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                module, params.getFormId(), FormAuthenticationEnum.FORM_LAYOUT_INIT_CREATE, params.getCustomParam()), currentUser);
        if (!authentication.isStatus()){
            return WeaResult.fail(authentication.getMsg(), true);
        }
        FieldPermissionService fieldPermissionService = getRealService(module.name(), FIELD_PERMISSION_SERVICE_NAME, FieldPermissionService.class);
        FormViewAttrDto fieldPermissionConfig = fieldPermissionService.getFieldPermissionConfig(params, currentUser);
        return WeaResult.success(fieldPermissionConfig);
    }

    @PostMapping("/saveFieldPermission")
    public WeaResult<FieldPermission> saveFieldPermission(@RequestBody FormViewAttrParam params){
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();
        WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(
                module, params.getFormId(), FormAuthenticationEnum.FORM_LAYOUT_INIT_UPDATE, params.getCustomParam()), currentUser);
        if (!authentication.isStatus()){
            return WeaResult.fail(authentication.getMsg(), true);
        }
        FieldPermissionService fieldPermissionService = getRealService(module.name(), FIELD_PERMISSION_SERVICE_NAME, FieldPermissionService.class);
        // The FieldPermission returned by the service is what the client receives.
        FieldPermission permission = fieldPermissionService.saveFieldPermissionConfig(params, currentUser);
        return WeaResult.success(permission);
    }

    // Resolves the module's init-style service and calls initStyleLayoutByList; the response is
    // true once that call returns.
    @PostMapping("/initStyleLayout")
    public WeaResult<Boolean> initStyleLayout(@RequestBody FormInitStyleParam params){
        SimpleEmployee currentUser = getCurrentUser();

        ModuleSource module = params.getModule();
        FormLayoutInitStyleService formLayoutInitStyleService = getRealService(module.name(), FORM_LAYOUT_INIT_STYLE_SERVICE_NAME, FormLayoutInitStyleService.class);
        formLayoutInitStyleService.initStyleLayoutByList(params, currentUser);
        return WeaResult.success(true);
    }
}
