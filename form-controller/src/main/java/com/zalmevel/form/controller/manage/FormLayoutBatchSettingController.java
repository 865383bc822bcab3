/*
 * Serves four POST endpoints for bulk work on a form's layouts, each passing the request body and
 * the current user to FormLayoutBatchSettingService and reshaping the returned WeaResult into a
 * map. The two batch-change endpoints first attach a fresh ordered cost-time map to the form's
 * FormContextParam, call the service's Async variant, and on success append their own elapsed time
 * to that map. Any non-success service result becomes a failure carrying the service's message
 * with flag true, so every endpoint gives one error shape.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.context.FormContextParam;
import com.zalmevel.common.form.dto.formmanage.FormLayoutBatchSettingDto;
import com.zalmevel.common.form.formmanage.service.FormLayoutBatchSettingService;
import com.zalmevel.common.form.param.form.setting.FormLayoutBatchSettingParam;
import com.zalmevel.common.form.util.layout.FormLayoutUtil;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/layout/batch/setting", "/api/{module}/{submodule}/form/layout/batch/setting"})
public class FormLayoutBatchSettingController extends FormBaseController {

    // Single service behind all four endpoints; the controller adds only the current user and
    // response shaping.
    @Resource
    private FormLayoutBatchSettingService batchSettingService;

    @PostMapping("/listFormLayout")
    @ResponseBody
    public WeaResult<Map<String, Object>> listFormLayout(@RequestBody FormLayoutBatchSettingParam params){
        // Only getMultiples of the returned DTO is sent, under the key formLayouts; any other
        // content of the DTO stays on the server.
        WeaResult<FormLayoutBatchSettingDto> result = batchSettingService.listFormLayout(params, getCurrentUser());
        if(result.isStatus()){
            Map<String, Object> returnResult = new HashMap<>();
            returnResult.put("formLayouts", result.getData().getMultiples());
            return WeaResult.success(returnResult);
        }else{
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    @PostMapping("/batchUpdateCompsLayoutConfig")
    @ResponseBody
    public WeaResult<Map<String, Object>> batchUpdateCompsLayoutConfig(@RequestBody FormLayoutBatchSettingParam params){
        // The map is set on the context looked up by formId before the service runs, so anything
        // recorded against that context during the call and the final total end up in the same
        // map, kept in insertion order by LinkedHashMap.
        FormContextParam formContextParam = FormContext.get(params.getFormId());
        Map<String, String> costTime = new LinkedHashMap<>();
        formContextParam.setCostTime(costTime);
        // Taken after the context setup, so the elapsed time covers the service call and the
        // response conversion is not included.
        long startTime = System.currentTimeMillis();

        SimpleEmployee employee = getCurrentUser();
        WeaResult<FormLayoutBatchSettingDto> result = batchSettingService.batchUpdateCompsLayoutConfigAsync(params, employee);
        if(result.isStatus()){
            // The elapsed time is recorded only on success; the failure branch adds no entry to
            // costTime.
            FormLayoutUtil.addCostTime(costTime, startTime, "batchUpdateCompsLayoutConfig", "");
            Map<String, Object> config = FormLayoutBatchSettingDto.convertToMap(result.getData());
            return WeaResult.success(config);
        }else{
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    @PostMapping("/batchOperateComps")
    @ResponseBody
    public WeaResult<Map<String, Object>> batchOperateComps(@RequestBody FormLayoutBatchSettingParam params){
        // Same timing setup as batchUpdateCompsLayoutConfig, with the entry labelled
        // batchOperateComps.
        FormContextParam formContextParam = FormContext.get(params.getFormId());
        Map<String, String> costTime = new LinkedHashMap<>();
        formContextParam.setCostTime(costTime);
        long startTime = System.currentTimeMillis();
        WeaResult<FormLayoutBatchSettingDto> result = batchSettingService.batchOperateCompsAsync(params, getCurrentUser());
        if(result.isStatus()){
            FormLayoutUtil.addCostTime(costTime, startTime, "batchOperateComps", "");
            Map<String, Object> config = FormLayoutBatchSettingDto.convertToMap(result.getData());
            return WeaResult.success(config);
        }else{
            return WeaResult.fail(result.getMsg(), true);
        }
    }

    @PostMapping("/listOperateResults")
    @ResponseBody
    public WeaResult<Map<String, Object>> listOperateResults(@RequestBody FormLayoutBatchSettingParam params){
        WeaResult<FormLayoutBatchSettingDto> result = batchSettingService.listOperateResults(params, getCurrentUser());
        if(result.isStatus()){
            // Uses convertOperateResultsToMap rather than convertToMap, so this response is shaped
            // differently from the two batch-change endpoints.
            Map<String, Object> config = FormLayoutBatchSettingDto.convertOperateResultsToMap(result.getData());
            return WeaResult.success(config);
        }else{
            return WeaResult.fail(result.getMsg(), true);
        }
    }
}
