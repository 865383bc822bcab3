/*
 * Exposes one POST endpoint that passes version-management query parameters to the version service
 * and returns its map, wrapped in a success result.
 */
package com.zalmevel.form.controller.version;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.version.manage.FormVersionManageService;
import com.zalmevel.common.form.version.manage.param.FormVersionManageParam;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 版本管理
 *
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping(value = {"/api/{module}/form/version/manage", "/api/{module}/{type}/form/version/manage"})
public class FormVersionManageController {

    // Supplies the version data that queryVersionManage returns.
    @Resource
    private FormVersionManageService formVersionManageService;


    // The class is a plain Controller, so @ResponseBody is needed here to write the result as the
    // response body.
    @ResponseBody
    @PostMapping(value = "/queryVersionManage")
    public WeaResult<Map<String,Object>> queryVersionManage(@RequestBody FormVersionManageParam param){
        // Has no try block, so a service exception propagates.
        return WeaResult.success(formVersionManageService.getVersionManage(param));
    }
}
