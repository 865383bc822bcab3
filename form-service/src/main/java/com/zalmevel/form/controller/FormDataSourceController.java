/*
 * Exposes form data-source endpoints under two URL prefixes, both marked as public permission, and
 * passes each call to a backing service. Most handlers read the current user from UserContext,
 * cast it to SimpleEmployee and hand it to the service with the request body. The service result
 * is wrapped in WeaResult.success. The page-layout lookup instead builds an RPC client for the
 * given appId and turns any exception into a failure result.
 */
package com.zalmevel.form.controller;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.browser.data.FormBrowserDataDto;
import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.browser.data.FormOptionDataDto;
import com.zalmevel.common.form.browser.data.FormOptionDto;
import com.zalmevel.common.form.browser.service.api.FormBrowserApiService;
import com.zalmevel.common.form.entity.esb.dto.FormDataSourceDto;
import com.zalmevel.common.form.entity.esb.dto.FormEsbApiDto;
import com.zalmevel.common.form.service.FormDataSourceApiService;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.designer.api.rest.PageLayoutRest;
import com.zalmevel.publishkit.api.util.PublishKitRuntimeUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 表单数据源接口
 */

@RestController
@RequestMapping({"/api/{module}/form/datasource","/api/{module}/{type}/form/datasource"})
@WeaPermission(publicPermission = true)
public class FormDataSourceController {
    // Used only by executeEsbFlow.
    @Autowired
    private FormDataSourceApiService formDataSourceApiService;
    // Backs the three browser and option data endpoints.
    @Autowired
    private FormBrowserApiService formBrowserApiService;

    // Used only by getPageLayout, which builds a new RPC client from it on each call.
    @Resource
    private PublishKitRuntimeUtil publishKitRuntimeUtil;

    /**
     * 执行ESB流程
     */
    @RequestMapping("/executeEsbFlow")
    public WeaResult<FormEsbApiDto> executeEsbFlow(@RequestBody FormDataSourceDto dataSource) {
        // The user is wrapped in a FormUser here, unlike the browser endpoints, which pass the
        // SimpleEmployee as it is. A context user of another type throws ClassCastException, which
        // this method does not catch.
        return WeaResult.success(formDataSourceApiService.executeEsbFlow(dataSource, FormUser.createFormUser((SimpleEmployee) UserContext.getCurrentUser())));
    }

    /**
     * 根据pageId获取布局
     */
    @Deprecated
    @GetMapping("/getPageLayout")
    public WeaResult<PageLayoutEntity> getPageLayout(@RequestParam("id") Long id,
                                                     @RequestParam("terminalType") String terminalType,
                                                     @RequestParam("appId") String appId) {
        try {
            // A null or blank terminalType falls back to PC. Any other value must match a constant
            // name exactly, so "pc" in lower case throws IllegalArgumentException, which is caught
            // below. The WeaResult from the remote call is returned unchanged.
            return publishKitRuntimeUtil.buildRpcService(PageLayoutRest.class, "", appId).getLayoutByPageId(id, StringUtils.isNotBlank(terminalType) ? TerminalType.valueOf(terminalType) : TerminalType.PC);
        } catch (Exception e) {
            // Failures from building the client, from the enum lookup or from the remote call all
            // end here, with the exception message appended to the text.
            return WeaResult.fail("pageLayoutService.getLayoutByPageId error:" + e.getMessage(), false);
        }
    }

    /**
     * 获取浏览按钮或选择控件 选项数据
     */
    @Deprecated
    @RequestMapping("/listBrowserData")
    public WeaResult<List<FormBrowserEntityDto>> listBrowserData(@RequestBody FormBrowserDataDto dataParam) {
        // The service receives the SimpleEmployee itself, not a FormUser.
        return WeaResult.success(formBrowserApiService.listBrowserDataByDto(dataParam, (SimpleEmployee) UserContext.getCurrentUser()));
    }

    /**
     * 获取浏览按钮或选择控件 选项数据
     */
    @Deprecated
    @RequestMapping("/listOptionData")
    public WeaResult<List<FormOptionDto>> listOptionData(@RequestBody FormOptionDataDto dataParam) {
        // Same user handling as listBrowserData, but the request and result use the option DTOs.
        return WeaResult.success(formBrowserApiService.listOptionData(dataParam, (SimpleEmployee) UserContext.getCurrentUser()));
    }

    /**
     * 批量获取浏览按钮或选择控件 选项数据
     */
    @RequestMapping("/queryBrowserDataByList")
    public WeaResult<Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByList(@RequestBody List<FormBrowserDataDto> dataParamList) {
        // The whole list goes to the service in one call, and the service returns the results
        // grouped in a map.
        return WeaResult.success(formBrowserApiService.queryBrowserDataByList(dataParamList, (SimpleEmployee) UserContext.getCurrentUser()));
    }
}
