/*
 * Exposes paged query, batch save and batch delete of display-format configurations over HTTP.
 * Each handler takes the current user, passes the request body and user to
 * FormDisplayFormatConfigProcessService, and turns a failed service result into WeaResult.fail
 * carrying the service message. On success the first two hand back the returned DTO flattened to a
 * map, while delete answers with an empty map.
 */
package com.zalmevel.form.controller.relate.format;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.relate.FormDisplayFormatConfigProcessDto;
import com.zalmevel.common.form.param.form.format.FormDisplayFormatConfigParam;
import com.zalmevel.common.form.relate.format.FormDisplayFormatConfig;
import com.zalmevel.common.form.relate.format.FormDisplayFormatConfigProcessService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Both path prefixes lead to the same handlers; no method here reads the {module} or {submodule}
 * segment.
 */
@RestController
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/display/format", "/api/{module}/{submodule}/form/display/format"})
public class FormDisplayFormatConfigController extends FormBaseController {

    @Resource
    private FormDisplayFormatConfigProcessService formDisplayFormatConfigProcessService;

    /**
     * 分页查询
     */
    @RequestMapping("/pageByParam")
    public WeaResult<Map<String, Object>> pageByParam(@RequestBody FormDisplayFormatConfigParam param) {
        SimpleEmployee employee = getCurrentUser();
        // Page numbers below 1 are raised to 1, so pageNo 0 or -2 asks for the first page while
        // pageNo 3 passes through; pageSize is used unchanged.
        Page<FormDisplayFormatConfig> page = new Page<FormDisplayFormatConfig>(param
                .getPageNo().intValue() < 1 ? 1 : param.getPageNo(), param.getPageSize());

        WeaResult<FormDisplayFormatConfigProcessDto> result = formDisplayFormatConfigProcessService.pageByParam(param, employee, page);
        if (!result.isStatus()){
            return WeaResult.fail(result.getMsg(), true);
        }
        // convertToMap is called on the returned DTO with that same DTO as its argument, and the
        // resulting map becomes the success payload.
        return WeaResult.success(result.getData().convertToMap(result.getData()));
    }

    /**
     * 批量保存
     */
    @RequestMapping("/batchSave")
    public WeaResult<Map<String, Object>> batchSave(@RequestBody FormDisplayFormatConfigParam param) {
        SimpleEmployee employee = getCurrentUser();
        WeaResult<FormDisplayFormatConfigProcessDto> result = formDisplayFormatConfigProcessService.batchSave(param, employee);
        if (!result.isStatus()){
            return WeaResult.fail(result.getMsg(), true);
        }
        return WeaResult.success(result.getData().convertToMap(result.getData()));
    }

    /**
     * 批量删除
     */
    @RequestMapping("/batchDelete")
    public WeaResult<Map<String, Object>> batchDelete(@RequestBody FormDisplayFormatConfigParam param) {
        SimpleEmployee employee = getCurrentUser();
        WeaResult<FormDisplayFormatConfigProcessDto> result = formDisplayFormatConfigProcessService.batchDelete(param, employee);
        if (!result.isStatus()){
            return WeaResult.fail(result.getMsg(), true);
        }
        // Nothing from the service DTO is returned on a successful delete; the client only
        // receives an empty map.
        return WeaResult.success(new HashMap<>());
    }

}
