/*
 * Two POST endpoints for subform configuration, each finding the SubFormConfigService for the
 * module in the request body and passing it the parameters and the current user. getConfig checks
 * formId, subFormId and a non-empty compMap first and returns a failure result with a localized
 * message for the first one missing. initSubForm forwards the request without any checks.
 */
package com.zalmevel.form.controller.subform.config;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.subform.SubFormConfigAttrDto;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.param.SubFormConfigAttrParam;
import com.zalmevel.common.form.relate.subform.SubFormConfigService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/subform/config", "/api/{module}/{type}/form/subform/config"})
public class SubFormConfigController extends FormBaseController {

    // Lookup key given as a literal, unlike the other controllers that derive it from the class
    // name.
    private final static String SUBFORM_CONFIG_SERVICE_NAME = "SubFormConfigService";

    @PostMapping("/getConfig")
    public WeaResult<SubFormConfigAttrDto> getConfig(@RequestBody SubFormConfigAttrParam params){
        SimpleEmployee employee = getCurrentUser();
        // The checks run in a fixed order, so only the first missing value is reported. For
        // example, a request missing both formId and compMap reports only formId.
        if(params.getFormId() == null){
            return WeaResult.fail(SystemEnv.getHtmlLabelName(188620, "formId不能为空"),  true);
        }
        if(params.getSubFormId() == null){
            return WeaResult.fail(SystemEnv.getHtmlLabelName(188619, "subFormId不能为空"),  true);
        }
        if(params.getCompMap() == null || params.getCompMap().isEmpty()){
            return WeaResult.fail(SystemEnv.getHtmlLabelName(188618, "compMap不能为空"), true);
        }
        // There is no null check on the module, so a request without one throws at module.name()
        // instead of returning a fail result.
        ModuleSource module = params.getModule();
        SubFormConfigAttrDto configAttr = getRealService(module.name(), SUBFORM_CONFIG_SERVICE_NAME, SubFormConfigService.class).getConfig(params, employee);
        return WeaResult.success(configAttr);
    }

    // Unlike getConfig, no parameter is validated here, so any checking is left to the service.
    @PostMapping("/initSubForm")
    public WeaResult<SubFormConfigAttrDto> initSubForm(@RequestBody SubFormConfigAttrParam params){
        SimpleEmployee employee = getCurrentUser();
        ModuleSource module = params.getModule();
        SubFormConfigAttrDto configAttr = getRealService(module.name(), SUBFORM_CONFIG_SERVICE_NAME,
                SubFormConfigService.class).initSubForm(params, employee);
        return WeaResult.success(configAttr);
    }

}
