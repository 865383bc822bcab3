/*
 * Exposes form ecode process operations over HTTP: update, get, page, save, delete, edit, status
 * change and display-order change. Every endpoint takes the same path. It looks up a
 * FormEcodeProcessService for the module named in the request body, calls the matching service
 * method with the body and the current user, and hands back the service result. The only shared
 * state is the service name constant, and no handler keeps data between calls.
 */
package com.zalmevel.form.controller.ecode;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.form.ecode.FormEcodeProcessDto;
import com.zalmevel.common.form.ecode.FormEcodeProcessService;
import com.zalmevel.common.form.param.form.ecode.FormEcodeParam;
import com.zalmevel.form.controller.FormBaseController;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 流程—二开
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/ecode", "/api/{module}/{submodule}/form/ecode" })
public class FormEcodeController extends FormBaseController {

    // Service name passed with the module to getRealService. It is not final, so reassigning it
    // would redirect every endpoint in this class at once.
    private static String SERVICE_NAME = "FormEcodeProcessService";


    // Update endpoint; the lookup, call and failure handling below are repeated in each handler,
    // with only the service method changing.
    @RequestMapping("/update")
    public WeaResult<FormEcodeProcessDto> updateEcode(@RequestBody FormEcodeParam formEcodeParam){
        // The module used for the lookup is read from the request body, not from the {module} path
        // variable. A request to /api/a/form/ecode/update whose body names module b resolves the
        // service for b.
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.updateEcode(formEcodeParam, getCurrentUser());
        // On failure, a fresh fail result is built from the message alone with the flag set to
        // true, so any data the service put in its failed result is dropped. On success, the
        // service's own result object is returned unchanged.
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }

    /**
     * 获取二开
     */
    @RequestMapping("/get")
    public WeaResult<FormEcodeProcessDto> getFormEcode(@RequestBody FormEcodeParam formEcodeParam){
        // Same lookup and failure handling as update, here calling getEcode.
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.getEcode(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }


    // The paging result is typed as a single FormEcodeProcessDto, like every other endpoint here,
    // so whatever page data the service returns travels inside that type.
    @RequestMapping("/page")
    public WeaResult<FormEcodeProcessDto> pageFormEcode(@RequestBody FormEcodeParam formEcodeParam){
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.pageFormEcode(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }

    @RequestMapping("/save")
    public WeaResult<FormEcodeProcessDto> saveFormEcode(@RequestBody FormEcodeParam formEcodeParam){
        // Save passes the whole body and the current user to the service without checking any
        // field first.
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.saveFormEcode(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }

    @RequestMapping("/delete")
    public WeaResult<FormEcodeProcessDto> deleteFormEcode(@RequestBody FormEcodeParam formEcodeParam){
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.deleteFormEcode(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }


    @RequestMapping("/edit")
    public WeaResult<FormEcodeProcessDto> editFormEcode(@RequestBody FormEcodeParam formEcodeParam){
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.editFormEcode(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }

    // Status changes use their own path beneath /update, which Spring matches separately from
    // /update itself.
    @RequestMapping("/update/status")
    public WeaResult<FormEcodeProcessDto> updateFormEcodeStatus(@RequestBody FormEcodeParam formEcodeParam){
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.updateFormEcodeStatus(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }

    // Display-order change, delegated whole to updateFormEcodeShowOrder with the current user.
    @RequestMapping("/update/showOrder")
    public WeaResult<FormEcodeProcessDto> updateFormEcodeShowOrder(@RequestBody FormEcodeParam formEcodeParam){
        FormEcodeProcessService realService = getRealService(formEcodeParam.getModule(), SERVICE_NAME, FormEcodeProcessService.class);
        WeaResult<FormEcodeProcessDto> formEcodeProcessDtoWeaResult = realService.updateFormEcodeShowOrder(formEcodeParam, getCurrentUser());
        if (!formEcodeProcessDtoWeaResult.isStatus()) {
            return WeaResult.fail(formEcodeProcessDtoWeaResult.getMsg(), true);
        }
        return formEcodeProcessDtoWeaResult;
    }
}
