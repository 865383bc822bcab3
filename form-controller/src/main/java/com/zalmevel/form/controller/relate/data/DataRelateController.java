/*
 * Routes form data relate requests for list, save, delete and batch delete to a
 * FormDataRelateService chosen per module. Each handler reads the ModuleSource from the request
 * body and fails early when it is absent. Otherwise it resolves the service through the base
 * class's getRealService, using the enum constant's name plus a shared service name, and passes
 * the params and current user on. The service's WeaResult is returned unchanged.
 */
package com.zalmevel.form.controller.relate.data;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDataRelateAttrDto;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormDataRelateAttrParam;
import com.zalmevel.common.form.relate.mvc.FormDataRelateService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.form.controller.FormBaseController;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单数据关联配置接口，按模块分发到对应的FormDataRelateService实现
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/data/relate", "/api/{module}/{type}/form/data/relate"})
public class DataRelateController extends FormBaseController {

    // This name is paired with module.name() in all four lookups, so changing it affects every
    // endpoint at once.
    private static final String FORM_DATA_RELATE_SERVICE = "FormDataRelateService";

    @RequestMapping(value = {"/list"})
    @ResponseBody
    @WeaSensitiveScan(scan = false)
    public WeaResult<FormDataRelateAttrDto> list(@RequestBody FormDataRelateAttrParam params) {
        ModuleSource module = params.getModule();
        // A missing module is the only check here. It returns a fail result with true as the
        // second argument instead of throwing, and no service lookup happens.
        if (module == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(289253L, "参数传递异常"), true); // 参数传递异常
        }
        // name() gives the enum constant's declared name, so the lookup key follows that spelling.
        // The current user is fetched only after the module check passes.
        return getRealService(module.name(),
                FORM_DATA_RELATE_SERVICE, FormDataRelateService.class).list(params, this.getCurrentUser());
    }

    @RequestMapping(value = {"/save"})
    @ResponseBody
    public WeaResult<FormDataRelateAttrDto> save(@RequestBody FormDataRelateAttrParam params) {
        ModuleSource module = params.getModule();
        if (module == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(289253L, "参数传递异常"), true); // 参数传递异常
        }
        // Same dispatch as list, calling save on the resolved service.
        return getRealService(module.name(),
                FORM_DATA_RELATE_SERVICE, FormDataRelateService.class).save(params, this.getCurrentUser());
    }

    @RequestMapping(value = {"/delete"})
    @ResponseBody
    public WeaResult<FormDataRelateAttrDto> delete(@RequestBody FormDataRelateAttrParam params) {
        ModuleSource module = params.getModule();
        if (module == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(289253L, "参数传递异常"), true); // 参数传递异常
        }
        // Same dispatch again, calling delete on the resolved service.
        return getRealService(module.name(),
                FORM_DATA_RELATE_SERVICE, FormDataRelateService.class).delete(params, this.getCurrentUser());
    }

    @RequestMapping(value = {"/batchDelete"})
    @ResponseBody
    public WeaResult<FormDataRelateAttrDto> batchDelete(@RequestBody FormDataRelateAttrParam params) {
        ModuleSource module = params.getModule();
        if (module == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(289253L, "参数传递异常"), true); // 参数传递异常
        }
        // This differs from delete only in the service method called. The same params type carries
        // the batch to batchDelete.
        return getRealService(module.name(),
                FORM_DATA_RELATE_SERVICE, FormDataRelateService.class).batchDelete(params, this.getCurrentUser());
    }
}
