/*
 * Manages form field options: quick creation of options, resetting template value keys, and
 * resetting option value keys. Each handler reads the current user and checks or routes the body.
 * It then delegates to FieldOptionService, FormFieldService or the RPC-backed
 * RemoteDataSourcesService and packs the outcome into a map under a fixed key. The class is a
 * plain @Controller, so each handler carries @ResponseBody to have its WeaResult written as the
 * response body. The mappings also cover /papi paths.
 */
package com.zalmevel.form.controller.fieldoption;

import com.alibaba.fastjson.JSONArray;
import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.metadata.field.FormFieldService;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.option.FieldOptionService;
import com.zalmevel.common.form.param.FormDataTemplateParam;
import com.zalmevel.common.form.param.OptionResetValueKeyParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.form.api.rest.RemoteDataSourcesService;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FieldOptionParams;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description: 表单option选项管理
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({ "/api/{module}/form/field/option", "/api/{module}/{submodule}/form/field/option",
        "/papi/{module}/form/field/option", "/papi/{module}/{type}/form/field/option" })
public class FieldOptionManageController extends FormBaseController {

    private static final Logger logger = LoggerFactory.getLogger(FieldOptionManageController.class);

    @Resource
    private FieldOptionService fieldOptionService;

    @Resource
    private FormFieldService    formFieldService;

    // Remote client injected through the RPC framework, used only for options that belong to a
    // data source template.
    @RpcReference
    private RemoteDataSourcesService remoteDataSourcesService;

    /**
     * 快速创建选项
     *
     * @param fieldOptionParam 字段选项参数
     * @return {@link WeaResult<Map<String,Object>>}
     */
    @RequestMapping({ "/createOption" })
    @ResponseBody
    public WeaResult<Map<String, Object>> quickCreateFieldOption(@RequestBody FieldOptionParams fieldOptionParam) {
        SimpleEmployee employee = getCurrentUser();
        List<FieldOption> fieldOptionList = fieldOptionParam.getFieldOptionList();
        Long formId = fieldOptionParam.getFormId();
        // 选项列表或表单id缺失
        if (CollectionUtils.isEmpty(fieldOptionList)||formId == null) {
            // The missing-data message is localized in the caller's language when a user id is
            // known, and otherwise through the default label lookup.
            if (employee != null && employee.getId() != null) {
                return WeaResult.fail(
                        SystemEnv.getHtmlLabelName(251920L, I18nLanguageUtil.getLangId(employee.getId()), "数据缺失"),
                        true);
            } else {
                return WeaResult.fail(SystemEnv.getHtmlLabelName(251920L, "数据缺失"),
                        true);
            }
        }
        // The service receives the form id through this map rather than as a separate argument.
        Map<String, Object> params = new HashMap<>(16);
        params.put("formId", formId);
        Map<String, Object> result = new HashMap<>(16);
        try {
            JSONArray jsonArray = fieldOptionService.quickCreateFieldOption(fieldOptionList, employee, params);
            // The created options come back as a JSON array, returned to the caller under the
            // options key.
            result.put("options", jsonArray);
        } catch (Exception e) {
            // Creation errors are logged with their stack trace, and their message is returned
            // with the flag false.
            logger.error("创建选项异常{}", e.getMessage(), e);
            return WeaResult.fail(e.getMessage(), false);
        }

        return WeaResult.success(result);

    }

    @RequestMapping({ "/resetTemplateValueKey" })
    @ResponseBody
    public WeaResult<Map<String, Object>> resetTemplateValueKey(@RequestBody FormDataTemplateParam formDataTemplateParam) {
        SimpleEmployee employee = getCurrentUser();
        Long templateId = formDataTemplateParam.getTemplateId();
        // && binds tighter than ||, so the check fails when resetValueKey is null, or when
        // resetAllRepeat is unset and no templateId is given. For example, resetAllRepeat true,
        // templateId null and a resetValueKey present passes.
        if (!formDataTemplateParam.isResetAllRepeat() && templateId == null || formDataTemplateParam.getResetValueKey() == null) {
            return WeaResult.fail(
                    SystemEnv.getHtmlLabelName(251920L, I18nLanguageUtil.getLangId(employee.getId()), "数据缺失"),
                    true);
        }


        Map<String, Object> result = new HashMap<>(16);
        // The third argument is passed as null. The returned map of string lists goes back to the
        // caller under executeSql.
        Map<String,List<String> > executeSqlMap = formFieldService.resetTemplateValue(formDataTemplateParam, employee,null);

        result.put("executeSql",executeSqlMap);
        return WeaResult.success(result);

    }

    /**
     * 更新数据源模板选项或字段选项的valueKey
     *
     * @param optionResetValueKeyParams 选项重置值key参数
     * @return {@link WeaResult<Map<String,Object>>}
     */
    @RequestMapping({ "/resetOptionValueKey" })
    @ResponseBody
    public WeaResult<Map<String, Object>> resetOptionValueKey(@RequestBody List<OptionResetValueKeyParam> optionResetValueKeyParams) {
        SimpleEmployee employee = getCurrentUser();
        Map<String, Object> result = new HashMap<>();
        // A null or empty list updates nothing and the input is still echoed back, so the result
        // is a success either way.
        if (CollectionUtils.isNotEmpty(optionResetValueKeyParams)) {
            for (OptionResetValueKeyParam optionResetValueKeyParam : optionResetValueKeyParams) {
                Long templateId = optionResetValueKeyParam.getTemplateId();
                // A template id routes the entry to the remote data source service. Without one,
                // the entry is treated as a field option and updated locally, and each call gets
                // its own empty map.
                if (templateId != null) {
                    // 修改数据源的值
                    remoteDataSourcesService.updateTemplateOptionValueKeys(optionResetValueKeyParam, employee,new HashMap<>());
                }else {
                    // 修改选项
                    fieldOptionService.updateFieldOptionValueKey(optionResetValueKeyParam, employee,new HashMap<>());
                }

            }
        }

        // The same list object received in the body is returned under optionResetValueKeyParams.
        result.put("optionResetValueKeyParams", optionResetValueKeyParams);
        return WeaResult.success(result);

    }


}
