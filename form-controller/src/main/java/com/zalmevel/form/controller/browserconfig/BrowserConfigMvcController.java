/*
 * Serves the REST endpoints for form browser field configuration under both the module and
 * module/submodule paths. The list endpoint pages a form's fields through the module's
 * FreeFormService. It checks each given form id, or else the target form, with
 * FormAuthenticationService. It then asks BrowserConfigService for the configuration of that page
 * of fields. The detail endpoint returns one field's configuration with the data range marked
 * unsupported. A third endpoint asks the workflow service, over RPC, which workflow templates
 * reference a form. Every endpoint reports bad input or failures as a WeaResult.fail instead of
 * throwing.
 */
package com.zalmevel.form.controller.browserconfig;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.auth.FormAuthenticationService;
import com.zalmevel.common.form.browser.service.config.BrowserConfigService;
import com.zalmevel.common.form.browser.util.BrowserConfigUtil;
import com.zalmevel.common.form.dto.auth.FormAuthenticationDto;
import com.zalmevel.common.form.dto.browser.config.BrowserConfigListDto;
import com.zalmevel.common.form.dto.browser.config.BrowserConfigSetDto;
import com.zalmevel.common.form.enums.auth.FormAuthenticationEnum;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.param.BrowserConfigParam;
import com.zalmevel.common.form.param.auth.FormAuthenticationParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.contentmoderation.annotation.WeaSensitiveScan;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.constant.formdef.WfpRelateFormType;
import com.zalmevel.workflow.common.entity.org.WeaUser;
import com.zalmevel.workflow.common.entity.pathdef.path.base.WfpBaseInfoEntity;
import com.zalmevel.workflow.pathdef.api.rest.formdef.WfpRelateFormRest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@WeaSensitiveScan(scan = false)
@RequestMapping({"/api/{module}/form/browserConfig", "/api/{module}/{submodule}/form/browserConfig"})
public class BrowserConfigMvcController extends FormBaseController {

    private static final Logger logger = LoggerFactory.getLogger(BrowserConfigMvcController.class);

    @Autowired
    private BrowserConfigService browserConfigService;

    @Resource
    private FormAuthenticationService formAuthenticationService;


    // A remote workflow-group service. getRelateWorkflowId is the only caller, and only its try
    // block reaches it.
    @RpcReference(group = "workflow")
    private WfpRelateFormRest wfpRelateFormRest;

    /**
     * 列表 查询表单字段与字段配置
     *
     * @param param
     * @return
     */
    @RequestMapping({"/queryBrowserFieldList"})
    public WeaResult<Page<BrowserConfigListDto>> queryBrowserFieldList(@RequestBody BrowserConfigParam param) {
        // module is checked here because module.name() below picks the FreeFormService
        // implementation. pageNo and pageSize are read as ints with no check.
        if (param == null || param.getModule() == null || param.getTargetId() == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(16090L, "参数错误"),true);
        }
        logger.info("browserConfigParam=======" + JSON.toJSONString(param));
        logger.info("targetId=======" + param.getTargetId());
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = param.getModule();

        int pageNo = param.getPageNo();
        int pageSize = param.getPageSize();

        // There are two pages with the same number and size: one for the raw form fields and one
        // for the DTOs built from them.
        Page<FormField> pageFormField = new Page<>(pageNo, pageSize);

        Page<BrowserConfigListDto> pageBrowser = new Page<>(pageNo, pageSize);

        //组件可数据配置列表
        param.setComponentKeys(BrowserConfigUtil.getComponentKeyList());
        //关联模块可数据配置列表
        param.setRelateModules(BrowserConfigUtil.getSupportRelateModuleList());
        //关联对象可数据配置列表
        param.setRelateTypes(BrowserConfigUtil.getSupportRelateTypeList());

        //查询表单字段
        pageFormField = this.getRealService(module.name(), "FreeFormService", FreeFormService.class).listFormField(pageFormField,param, employee);
        // Fields are queried before the permission check, but none of them are returned if the
        // check fails.
        List<FormField> formFieldList = pageFormField.getResult();
        // Every form id the caller sends is checked; without a list, the target form is.
        for (Long formId : CollectionUtils.isNotEmpty(param.getFormIdList()) ? param.getFormIdList() : Collections.singletonList(param.getTargetId())) {
            Map<String, Object> customParam = new HashMap<>(16);
            // The whole request parameter is passed under "browserConfigParam" so the
            // authentication handler can see it.
            customParam.put("browserConfigParam", param);
            logger.info("浏览数据定义鉴权：formId:" + formId);
            WeaResult<FormAuthenticationDto> authentication = formAuthenticationService.authentication(new FormAuthenticationParam(module, formId, FormAuthenticationEnum.FORM_BROWSER_CONFIG_SELECT_LIST, customParam), employee);
            if (!authentication.isStatus()) {
                return WeaResult.fail(authentication.getMsg(), true);
            }
        }
        //查询字段配置信息
        pageBrowser = browserConfigService.listFieldConfigs(pageBrowser, formFieldList, param, employee);
        // The total is taken from the form-field page, because the config page covers exactly the
        // fields on that page. Paging therefore counts form fields.
        pageBrowser.setTotalCount(pageFormField.getTotalCount());
        return WeaResult.success(pageBrowser);
    }

    /**
     * 详情 查询单个浏览按钮配置
     *
     * @param param
     * @return
     */
    @RequestMapping({"/queryBrowserField"})
    public WeaResult<BrowserConfigListDto> queryBrowserField(@RequestBody BrowserConfigParam param) {
        SimpleEmployee employee = getCurrentUser();
        // formId and fieldId must both be present. Unlike the list endpoint, module is not
        // required.
        if (param == null || param.getFormId() == null || param.getFieldId() == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(16090L, "参数错误"),true);
        }
        BrowserConfigListDto browserConfigListDto;
        try {
            // The empty map is a fresh extra argument for each call. A null DTO is returned as a
            // successful empty result.
            browserConfigListDto = browserConfigService.getFieldConfig(param, employee, new HashMap<>());
            if (browserConfigListDto != null) {
                BrowserConfigSetDto dataRange = browserConfigListDto.getDataRangeConfig();
                //数据范围配置标记为不支持
                dataRange.setSupport(false);
                browserConfigListDto.setDataRangeConfig(dataRange);
            }
        } catch (Exception e) {
            // Any exception, from the service or from adjusting the data range, becomes a failed
            // result carrying the exception's message.
            return WeaResult.fail(e.getMessage(),true);
        }
        return WeaResult.success(browserConfigListDto);
    }

    /**
     * 获得流程流程模板
     *
     * @param param
     * @return
     */
    @RequestMapping({"/getRelateWorkflowId"})
    public WeaResult<Map<String, Object>> getRelateWorkflowId(@RequestBody BrowserConfigParam param) {
        Map<String, Object> result = new HashMap<>();
        SimpleEmployee employee = getCurrentUser();
        if (param == null || param.getFormId() == null) {
            return WeaResult.fail(SystemEnv.getHtmlLabelName(16090L, "参数错误"),true);
        }
        try {
            // The service takes a list of relate keys, so the single form id is wrapped in a
            // one-element list.
            List<Long> formIds = new ArrayList<>();
            formIds.add(param.getFormId());
            // A WeaUser is built from the current employee's user id and tenant key for the remote
            // call.
            WeaUser user = new WeaUser();
            user.setUserId(employee.getUserId());
            user.setTenantKey(employee.getTenantKey());
            List<WfpBaseInfoEntity> baseInfoEntityList = wfpRelateFormRest.getBaseInfoListByRelateKeys(formIds, WfpRelateFormType.WEA_FORM, user);
            // The caller reads the workflow base-info list under the "baseInfo" key.
            result.put("baseInfo", baseInfoEntityList);
        } catch (Exception e) {
            return WeaResult.fail(e.getMessage(),true);
        }
        return WeaResult.success(result);
    }


}
