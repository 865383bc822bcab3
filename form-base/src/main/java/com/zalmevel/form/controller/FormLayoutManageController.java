/*
 * REST endpoints for managing a form's multiple layouts: listing, saving, editing, marking one as
 * default, and deleting one or several. Each handler resolves the FormLayoutManageService
 * implementation for the request's module and passes the body and current user to the matching
 * service method. On success it flattens the FormLayoutManageDto with convertToMap and keeps the
 * service's message; on failure only that message is returned.
 */
package com.zalmevel.form.controller;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.layout.manage.FormLayoutManageService;
import com.zalmevel.common.form.layout.manage.dto.FormLayoutManageDto;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.FormLayoutMultipleParam;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 表单布局管理模块Controller
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/layout", "/api/{module}/{type}/form/layout", "/api/form/layout"})
public class FormLayoutManageController extends FormBaseController {
    protected static final Logger logger = LoggerFactory.getLogger(FormLayoutManageController.class);

    // Resolves the module's implementation by the FormLayoutManageService simple class name
    // through getRealService. Every handler builds the module string from
    // params.getModule().toString(), so the body has to carry a module.
    private FormLayoutManageService getService(String module) {
        return getRealService(module, FormLayoutManageService.class.getSimpleName(), FormLayoutManageService.class);
    }

    /**
     * 查询表单布局列表
     */
    @RequestMapping("/list")
    @ResponseBody
    @WeaSensitiveScan(scan = false)
    public WeaResult<Map<String, Object>> list(@RequestBody FormLayoutMultipleParam params) {
        // Of the handlers here, only this listing endpoint carries WeaSensitiveScan with scan set
        // to false.
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).list(params, employee);
        if (result.isStatus()) {
            // The service message is forwarded even on success, so any text the service sets
            // reaches the client together with the data.
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 保存表单布局
     */
    @RequestMapping("/save")
    @ResponseBody
    public WeaResult<Map<String, Object>> save(@RequestBody FormLayoutMultipleParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).save(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            // Failures drop the service's data and code and keep only its message, the same as
            // every other handler in this controller.
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 编辑表单布局
     */
    @RequestMapping("/update")
    @ResponseBody
    public WeaResult<Map<String, Object>> update(@RequestBody FormLayoutMultipleParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).update(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 设为默认
     */
    @RequestMapping("/updateDefault")
    @ResponseBody
    public WeaResult<Map<String, Object>> updateDefault(@RequestBody FormLayoutMultipleParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        // Which layout becomes the default is decided entirely by the service from the params; the
        // controller adds no check of its own.
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).updateDefault(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 删除布局
     */
    @RequestMapping("/delete")
    @ResponseBody
    public WeaResult<Map<String, Object>> delete(@RequestBody FormLayoutMultipleParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        // Single deletion and batch deletion take the same FormLayoutMultipleParam type; the
        // service method called is the only difference.
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).delete(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    /**
     * 批量删除布局
     */
    @RequestMapping("/batchDelete")
    @ResponseBody
    public WeaResult<Map<String, Object>> batchDelete(@RequestBody FormLayoutMultipleParam params) {
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        // The whole batch is handed to one service call, so how individual items are handled is up
        // to the service.
        WeaResult<FormLayoutManageDto> result = getService(module.toString()).batchDelete(params, employee);
        if (result.isStatus()) {
            return WeaResult.success(FormLayoutManageDto.convertToMap(result.getData()), result.getMsg());
        } else {
            return WeaResult.fail(result.getMsg(), true);
        }
    }

}
