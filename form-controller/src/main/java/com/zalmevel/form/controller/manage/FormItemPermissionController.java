/*
 * Receives an install-package permission config as JSON and hands it, together with the user
 * resolved by getCurrentUser from FormBaseController, to FormItemPermissionInternalService through
 * one of two endpoints; neither endpoint reads anything back from the service.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.formmanage.item.permission.service.FormItemPermissionInternalService;
import com.zalmevel.common.form.install.config.FormInstallAuthConfig;
import com.zalmevel.form.controller.FormBaseController;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/{module}/form/item/permission", "/api/{module}/{submodule}/form/item/permission"})
public class FormItemPermissionController extends FormBaseController {
    @Resource
    private FormItemPermissionInternalService formItemPermissionInternalService;

    /**
     *
     * 方法说明：处理安装包里的字段权限配置
     * 调用场景：安装包
     * @param config 安装包权限配置
     * @return 固定返回 success
     */
    @RequestMapping("/handleInstallConfig")
    public WeaResult<String> handleInstallConfig(@RequestBody FormInstallAuthConfig config){
        // The service result is not inspected, so a problem can reach the caller only as an
        // exception escaping this method; otherwise the same success string is always sent.
        formItemPermissionInternalService.handleInstallConfig(config, getCurrentUser());
        return WeaResult.success("success");
    }

    /**
     *
     * 方法说明：字段权限，OA 补充的一些权限配置项，新增接口
     * 调用场景：安装包
     * @param config 安装包权限配置
     * @return 固定返回 success
     */
    @RequestMapping("/addPermissionConfig")
    public WeaResult<String> addPermissionConfig(@RequestBody FormInstallAuthConfig config){
        // Same flow as handleInstallConfig, routed to addPermissionConfig on the service instead.
        formItemPermissionInternalService.addPermissionConfig(config, getCurrentUser());
        return WeaResult.success("success");
    }
}
